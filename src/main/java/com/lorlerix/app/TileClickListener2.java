package com.lorlerix.app;

import android.content.Intent;
import android.view.View;

class TileClickListener2 implements View.OnClickListener {
    final ConcertTypeTile tile;

    TileClickListener2(ConcertTypeTile tile) {
        this.tile = tile;
    }

    public void onClick(View v) {
        Intent intent = new Intent(tile.activity, ConcertTypeActivity.class);
        intent.putExtra("itemId", tile.concertType.id);
        tile.activity.startActivity(intent);
    }
}
