/*
 * Runs on the UI thread to replace the seat screen's wait spinner with a status message from
 * LoadSeatsRunnable, hiding the progress bar and showing the text.
 */
package com.lorlerix.app;

import android.view.View;
import android.widget.TextView;

import com.lorlerix.R;

class ShowSeatsStatusRunnable implements Runnable {
    final LoadSeatsRunnable owner;
    final String message;

    ShowSeatsStatusRunnable(LoadSeatsRunnable owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run() {
        owner.activity.findViewById(R.id.waitPprogressBar).setVisibility(View.GONE);
        ((TextView) owner.activity.findViewById(R.id.waitTextView)).setText(message);
    }
}
