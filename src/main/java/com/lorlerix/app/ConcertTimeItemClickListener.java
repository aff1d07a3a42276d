/*
 * Opens PlaceMapActivity for a tapped concert time. It passes on the concert, the Perk at the
 * tapped position, and the hasBoon flag copied from the starting activity's intent, which is false
 * when absent.
 */
package com.lorlerix.app;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lorlerix.app.model.ConcertInfo;
import com.lorlerix.app.model.Perk;

import java.util.ArrayList;

class ConcertTimeItemClickListener implements AdapterView.OnItemClickListener {
    final ConcertTimeActivity activity;
    final ArrayList items;
    final ConcertInfo concert;

    ConcertTimeItemClickListener(ConcertTimeActivity activity, ArrayList items, ConcertInfo concert) {
        this.activity = activity;
        this.items = items;
        this.concert = concert;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, PlaceMapActivity.class);
        intent.putExtra("concert", concert);
        // The position indexes items directly, so items must follow the list's order and hold Perk
        // objects, or the cast throws.
        intent.putExtra("concertTime", (Perk) items.get(position));
        intent.putExtra("hasBoon", activity.getIntent().getBooleanExtra("hasBoon", false));
        activity.startActivity(intent);
    }
}
