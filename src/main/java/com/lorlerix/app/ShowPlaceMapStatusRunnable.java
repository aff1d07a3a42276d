/*
 * Runs on the UI thread to replace the place-map wait spinner with a status message from
 * LoadPlaceMapRunnable, hiding the progress bar and showing the text.
 */
package com.lorlerix.app;

import android.view.View;
import android.widget.TextView;

import com.lorlerix.R;

class ShowPlaceMapStatusRunnable implements Runnable {
    final LoadPlaceMapRunnable owner;
    final String message;

    ShowPlaceMapStatusRunnable(LoadPlaceMapRunnable owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run() {
        owner.activity.findViewById(R.id.waitPprogressBar).setVisibility(View.GONE);
        ((TextView) owner.activity.findViewById(R.id.waitTextView)).setText(message);
    }
}
