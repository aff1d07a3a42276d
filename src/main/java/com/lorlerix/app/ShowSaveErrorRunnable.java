/*
 * Reports a failed save on the UI thread. It hides the progress bar and shows the exception's
 * message both in the status view and as a toast.
 */
package com.lorlerix.app;

import android.view.View;
import android.widget.TextView;

import com.lorlerix.R;

class ShowSaveErrorRunnable implements Runnable {
    final SavePurchaseTask task;
    final Exception exception;

    ShowSaveErrorRunnable(SavePurchaseTask task, Exception exception) {
        this.task = task;
        this.exception = exception;
    }

    @Override
    public void run() {
        task.activity.findViewById(R.id.progressBar).setVisibility(View.GONE);
        TextView status = (TextView) task.activity.findViewById(R.id.textView);
        status.setText(exception.getMessage());
        task.activity.showToast(exception.getMessage());
    }
}
