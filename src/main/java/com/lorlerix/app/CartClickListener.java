/*
 * Checks the seat cart when the cart button is tapped and, if it passes, opens CustomerActivity
 * with the concert, time, cart and section details. It reads the cart and intent of the
 * SeatActivity held by the LoadSeatsRunnable that created it, and validates the Room seat layout
 * it was given.
 */
package com.lorlerix.app;

import android.content.Intent;
import android.view.View;

import com.lorlerix.app.model.Room;

class CartClickListener implements View.OnClickListener {
    final LoadSeatsRunnable owner;
    final Room seatMap;

    CartClickListener(LoadSeatsRunnable owner, Room seatMap) {
        this.owner = owner;
        this.seatMap = seatMap;
    }

    @Override
    public void onClick(View v) {
        // An empty cart is reported first, so only a non-empty selection ever reaches the
        // isLayoutValid check.
        if (owner.activity.cart.items.size() == 0)
            owner.activity.showDialog("سبد خرید", "هیج صندلی انتخاب نشده است");
        else if (!seatMap.isLayoutValid())
            owner.activity.showDialog("سبد خرید", "صندلی‌های انتخابی شما باعث ایجاد صندلی تکی شده است");
        else {
            Intent intent = new Intent(owner.activity, CustomerActivity.class);
            intent.putExtra("concert", owner.concert);
            intent.putExtra("concertTime", owner.concertTime);
            intent.putExtra("hasBoon", owner.activity.getIntent().getBooleanExtra("hasBoon", false));
            intent.putExtra("ticketCount", owner.activity.cart.seatCountText());
            intent.putExtra("tickets", owner.activity.cart.idList());
            intent.putExtra("placeRoomPart", owner.activity.getIntent().getStringExtra("placeRoomPart"));
            // Started for a result, so CustomerActivity's reply comes back to the seat activity
            // under request code 123.
            owner.activity.startActivityForResult(intent, 123);
        }
    }
}
