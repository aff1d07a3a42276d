/*
 * Sizes and reveals the seat map image. It scales the map image's reported size by the display's
 * scaledDensity, then pins the view to the parent's top and horizontal centre. Only after that
 * does it make the view visible.
 */
package com.lorlerix.app;

import android.view.View;
import android.widget.RelativeLayout;

import com.branolia.fastapp.ScreenInfo;

class SeatLayoutRunnable implements Runnable {
    final SeatDelayRunnable owner;

    SeatLayoutRunnable(SeatDelayRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        float ratio = owner.activity.getResources().getDisplayMetrics().scaledDensity;
        ScreenInfo current = owner.seatMap.mapImage.getImageSize();
        // For example, a 200×100 image at scaledDensity 2.0 gives a 400×200 px view. The int casts
        // drop any fraction, so 100.7 becomes 100.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (current.getWidth() * ratio), (int) (current.getHeight() * ratio));
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.CENTER_HORIZONTAL);
        owner.imageView.setLayoutParams(params);
        owner.imageView.setVisibility(View.VISIBLE);
    }
}
