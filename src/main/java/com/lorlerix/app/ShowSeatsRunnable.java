/*
 * Shows the loaded seats. It builds the seat panel from the room first, then hides the wait layout
 * and reveals the scroll view, so the panel is already filled when it appears.
 */
package com.lorlerix.app;

import android.view.View;

import com.lorlerix.R;
import com.lorlerix.app.model.Room;

class ShowSeatsRunnable implements Runnable {
    final LoadSeatsRunnable owner;
    final Room seatMap;

    ShowSeatsRunnable(LoadSeatsRunnable owner, Room seatMap) {
        this.owner = owner;
        this.seatMap = seatMap;
    }

    @Override
    public void run() {
        owner.activity.buildSeatPanel(seatMap);
        owner.activity.findViewById(R.id.waitLayout).setVisibility(View.GONE);
        owner.activity.findViewById(R.id.scrollView).setVisibility(View.VISIBLE);
    }
}
