/*
 * Handles the dialog button for a chosen venue section by opening SeatActivity for it. The
 * concert, time and hasBoon flag are passed through, and the section id is sent as a string. A
 * "label - name" caption is sent as placeRoomPart, which CartClickListener later forwards to
 * CustomerActivity.
 */
package com.lorlerix.app;

import android.content.DialogInterface;
import android.content.Intent;

import com.lorlerix.app.model.ConcertInfo;
import com.lorlerix.app.model.Perk;
import com.lorlerix.app.model.VenueSection;

class PlaceRoomPartDialogListener implements DialogInterface.OnClickListener {
    final PlaceMapActivity activity;
    final ConcertInfo concert;
    final Perk concertTime;
    final VenueSection roomPart;

    PlaceRoomPartDialogListener(PlaceMapActivity activity, ConcertInfo concert, Perk concertTime, VenueSection roomPart) {
        this.activity = activity;
        this.concert = concert;
        this.concertTime = concertTime;
        this.roomPart = roomPart;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent(activity, SeatActivity.class);
        intent.putExtra("concert", concert);
        intent.putExtra("concertTime", concertTime);
        // hasBoon falls back to false when the launching intent does not carry it.
        intent.putExtra("hasBoon", activity.getIntent().getBooleanExtra("hasBoon", false));
        intent.putExtra("placeRoomPartId", Integer.toString(roomPart.id));
        intent.putExtra("placeRoomPart", roomPart.label + " - " + roomPart.name);
        activity.startActivity(intent);
    }
}
