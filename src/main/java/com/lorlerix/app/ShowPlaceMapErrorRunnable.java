/*
 * Error display for the place map load. When run, it hides the wait progress bar and shows the
 * exception's message in the wait text.
 */
package com.lorlerix.app;

import android.view.View;
import android.widget.TextView;

import com.lorlerix.R;

class ShowPlaceMapErrorRunnable implements Runnable {
    final LoadPlaceMapRunnable owner;
    final Exception e;

    ShowPlaceMapErrorRunnable(LoadPlaceMapRunnable owner, Exception exception) {
        this.owner = owner;
        e = exception;
    }

    @Override
    public void run() {
        // Using GONE also frees the bar's layout space, leaving the message in its place.
        owner.activity.findViewById(R.id.waitPprogressBar).setVisibility(View.GONE);
        ((TextView) owner.activity.findViewById(R.id.waitTextView)).setText(e.getMessage());
    }
}
