/*
 * Shows a seat loading failure. It hides the wait progress bar, puts a fixed connection message in
 * the wait text and shows the exception's own message as a toast.
 */
package com.lorlerix.app;

import android.view.View;
import android.widget.TextView;

import com.lorlerix.R;

class ShowSeatsErrorRunnable implements Runnable {
    final LoadSeatsRunnable owner;
    final Exception e;

    ShowSeatsErrorRunnable(LoadSeatsRunnable owner, Exception exception) {
        this.owner = owner;
        e = exception;
    }

    @Override
    public void run() {
        owner.activity.findViewById(R.id.waitPprogressBar).setVisibility(View.GONE);
        ((TextView) owner.activity.findViewById(R.id.waitTextView)).setText("مشکل در ارتباط با اینترنت");
        owner.activity.showToast(e.getMessage());
    }
}
