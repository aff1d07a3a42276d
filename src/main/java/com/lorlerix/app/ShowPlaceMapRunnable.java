/*
 * Reveals the loaded place map by hiding the wait layout and showing the help text and the
 * zoomable image view. It changes views, so it must run on the UI thread.
 */
package com.lorlerix.app;

import android.view.View;

import com.lorlerix.R;
import com.branolia.fastapp.TouchImageView;

class ShowPlaceMapRunnable implements Runnable {
    final PlaceMapActivity activity;

    final TouchImageView imageView;

    ShowPlaceMapRunnable(PlaceMapActivity activity, TouchImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void run() {
        activity.findViewById(R.id.waitLayout).setVisibility(View.GONE);
        activity.findViewById(R.id.helpTextView).setVisibility(View.VISIBLE);
        imageView.setVisibility(View.VISIBLE);
    }
}
