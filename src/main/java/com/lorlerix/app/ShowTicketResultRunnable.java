/*
 * Applies a ticket-fetch status on the UI thread. Exactly "OK" hides the wait layout and shows the
 * scroll view. Any other text stops the wait progress bar and is shown in the wait text view.
 */
package com.lorlerix.app;

import android.view.View;
import android.widget.TextView;

import com.lorlerix.R;

class ShowTicketResultRunnable implements Runnable {
    final FetchTicketTask task;
    final String result;

    ShowTicketResultRunnable(FetchTicketTask task, String result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public void run() {
        // The comparison is case-sensitive, so "ok" is treated as a message to display.
        if ("OK".equals(this.result)) {
            task.activity.findViewById(R.id.waitLayout).setVisibility(View.GONE);
            task.activity.findViewById(R.id.scrollView).setVisibility(View.VISIBLE);
        } else {
            task.activity.findViewById(R.id.waitPprogressBar).setVisibility(View.GONE);
            TextView status = (TextView) task.activity.findViewById(R.id.waitTextView);
            status.setText(this.result);
        }
    }
}
