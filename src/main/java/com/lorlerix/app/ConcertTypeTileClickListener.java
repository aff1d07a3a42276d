/*
 * Opens ConcertTypeActivity for the tile's category, passing only the category id under "itemId"
 * rather than the category object.
 */
package com.lorlerix.app;

import android.content.Intent;
import android.view.View;

class ConcertTypeTileClickListener implements View.OnClickListener {
    final ConcertTypeTile tile;

    ConcertTypeTileClickListener(ConcertTypeTile tile) {
        this.tile = tile;
    }

    public void onClick(View v) {
        Intent intent = new Intent(tile.activity, ConcertTypeActivity.class);
        intent.putExtra("itemId", tile.concertType.id);
        tile.activity.startActivity(intent);
    }
}
