/*
 * Opens ConcertTableActivity for a festival, passing only its int id under the extra "item" rather
 * than the Festival object.
 */
package com.lorlerix.app;

import android.content.Intent;
import android.view.View;

import com.lorlerix.app.model.Festival;

class ConcertTableClickListener implements android.view.View.OnClickListener {

    final MainActivity activity;
    final Festival table;

    ConcertTableClickListener(MainActivity activity, Festival festival)
    {
        this.activity = activity;
        table = festival;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, ConcertTableActivity.class);
        intent.putExtra("item", table.id);
        activity.startActivity(intent);
    }
}
