/*
 * Shows a server error text from the confirm request on the UI thread. It hides
 * NormalConfirmActivity's wait progress bar and puts the message in its wait text view.
 */
package com.lorlerix.app;

import android.view.View;
import android.widget.TextView;

import com.lorlerix.R;

class ShowWaitErrorRunnable implements Runnable {
    final ConfirmRequestTask task;
    final String message;

    ShowWaitErrorRunnable(ConfirmRequestTask task, String message) {
        this.task = task;
        this.message = message;
    }

    @Override
    public void run() {
        task.activity.findViewById(R.id.waitPprogressBar).setVisibility(View.GONE);
        TextView status = (TextView) task.activity.findViewById(R.id.waitTextView);
        status.setText(message);
    }
}
