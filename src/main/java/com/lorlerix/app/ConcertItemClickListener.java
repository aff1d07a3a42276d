/*
 * Opens ConcertActivity for the tapped row, passing the concert at the same position in the list
 * given at construction under the extra "item". The list order must match the adapter, and each
 * element must be Serializable or the cast throws.
 */
package com.lorlerix.app;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;
import java.util.ArrayList;

class ConcertItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final Activity activity;
    final ArrayList concerts;

    ConcertItemClickListener(Activity activity, ArrayList concerts)
    {
        this.activity = activity;
        this.concerts = concerts;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        Intent intent = new Intent(activity, ConcertActivity.class);
        intent.putExtra("item", (Serializable)concerts.get(position));
        activity.startActivity(intent);
    }
}
