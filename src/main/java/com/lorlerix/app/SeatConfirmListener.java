/*
 * Confirm button of a seat dialog. When clicked, it passes the seat captured at construction to
 * the view's onSeatClicked.
 */
package com.lorlerix.app;

import android.content.DialogInterface;

import com.lorlerix.app.model.Seat;

class SeatConfirmListener implements DialogInterface.OnClickListener {
    final SeatView view;
    final Seat seat;

    SeatConfirmListener(SeatView view, Seat seat) {
        this.view = view;
        this.seat = seat;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        view.onSeatClicked(seat);
    }
}
