/*
 * Reacts to a click on a seat. It first stores the setting selectSeat as "1", then asks the seat
 * view to open its dialog for this seat.
 */
package com.lorlerix.app;

import android.view.View;

import com.branolia.fastapp.FastApp;
import com.lorlerix.app.model.Seat;

class SeatClickListener implements View.OnClickListener {
    final SeatView view;
    final Seat seat;

    SeatClickListener(SeatView view, Seat seat) {
        this.view = view;
        this.seat = seat;
    }

    @Override
    public void onClick(View v) {
        FastApp.setSetting("selectSeat", "1");
        view.showSeatDialog(seat);
    }
}
