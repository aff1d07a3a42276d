/*
 * Opens ConcertActivity for the tapped tile, passing its ConcertInfo under the "item" extra, so
 * ConcertInfo must be Serializable or Parcelable.
 */
package com.lorlerix.app;

import android.content.Intent;
import android.view.View;

class ConcertItemViewClickListener implements View.OnClickListener {
    final ConcertItemView item;

    ConcertItemViewClickListener(ConcertItemView item) {
        this.item = item;
    }

    public void onClick(View v) {
        Intent intent = new Intent(item.activity, ConcertActivity.class);
        intent.putExtra("item", item.concert);
        item.activity.startActivity(intent);
    }
}
