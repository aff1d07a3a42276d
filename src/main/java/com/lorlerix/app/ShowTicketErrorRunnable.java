/*
 * Reports a failed ticket fetch on the UI thread. It hides the wait progress bar and puts the
 * exception's message in the wait text view, without revealing the scroll view.
 */
package com.lorlerix.app;

import android.view.View;
import android.widget.TextView;

import com.lorlerix.R;

class ShowTicketErrorRunnable implements Runnable {
    final FetchTicketTask task;
    final Exception exception;

    ShowTicketErrorRunnable(FetchTicketTask task, Exception exception) {
        this.task = task;
        this.exception = exception;
    }

    @Override
    public void run() {
        task.activity.findViewById(R.id.waitPprogressBar).setVisibility(View.GONE);
        TextView status = (TextView) task.activity.findViewById(R.id.waitTextView);
        status.setText(exception.getMessage());
    }
}
