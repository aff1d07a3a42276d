/*
 * Opens the day screen of a concert table when a tile is clicked, passing the table id and day as
 * intent extras.
 */
package com.lorlerix.app;

import android.content.Intent;
import android.view.View;

class TileClickListener implements android.view.View.OnClickListener {
    final ConcertTile tile;
    final int concertTableId;
    final String day;

    TileClickListener(ConcertTile tile, int concertTableId, String day)
    {
        this.tile = tile;
        this.concertTableId = concertTableId;
        this.day = day;
    }

    @Override
    public void onClick(View view) {
        // The tile's activity serves both as the intent's context and as the caller that starts
        // the new screen.
        Intent intent = new Intent(tile.activity, ConcertTableDayActivity.class);
        intent.putExtra("concertTableId", concertTableId);
        intent.putExtra("day", day);
        tile.activity.startActivity(intent);
    }
}
