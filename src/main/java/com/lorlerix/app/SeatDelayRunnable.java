/*
 * Holds the activity, image view and room. When run, it schedules a SeatLayoutRunnable on the
 * image view 300 ms later, and that runnable reads these fields through its owner.
 */
package com.lorlerix.app;

import android.widget.ImageView;

import com.lorlerix.app.model.Room;

class SeatDelayRunnable implements Runnable {
    final SeatActivity activity;
    final ImageView imageView;
    final Room seatMap;

    SeatDelayRunnable(SeatActivity activity, ImageView imageView, Room seatMap) {
        this.activity = activity;
        this.imageView = imageView;
        this.seatMap = seatMap;
    }

    @Override
    public void run() {
        imageView.postDelayed(new SeatLayoutRunnable(this), 300);
    }
}
