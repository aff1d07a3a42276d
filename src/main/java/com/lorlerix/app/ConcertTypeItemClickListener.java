/*
 * Starts ConcertActivity for a tapped row, passing that row's item as the extra named item.
 */
package com.lorlerix.app;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class ConcertTypeItemClickListener implements AdapterView.OnItemClickListener {
    final ConcertTypeActivity activity;

    ConcertTypeItemClickListener(ConcertTypeActivity activity) {
        this.activity = activity;
    }

    // opens the concert of the list the activity shows now, filtered or not
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, ConcertActivity.class);
        // The item is read from the activity's current adapter at click time, not from a stored
        // list, and it must be Serializable or the cast throws.
        intent.putExtra("item", (Serializable) activity.adapter.getItem(position));
        activity.startActivity(intent);
    }
}
