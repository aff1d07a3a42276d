package com.lorlerix.app;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;
import java.util.ArrayList;

class ConcertTableItemClickListener implements AdapterView.OnItemClickListener {
    final ConcertTableActivity activity;
    final ArrayList concerts;

    ConcertTableItemClickListener(ConcertTableActivity activity, ArrayList concerts) {
        this.activity = activity;
        this.concerts = concerts;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, ConcertActivity.class);
        intent.putExtra("item", (Serializable) concerts.get(position));
        activity.startActivity(intent);
    }
}
