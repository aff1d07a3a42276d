/*
 * Handles taps on session rows by looking up the tapped Perk in concert.sessions by position. If
 * the session is featured, it opens NormalTicketActivity and passes the session, the concert and
 * the concert detail as extras. Otherwise it shows a fixed toast message and stays on the current
 * screen.
 */
package com.lorlerix.app;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lorlerix.app.model.ConcertDetail;
import com.lorlerix.app.model.ConcertInfo;
import com.lorlerix.app.model.Perk;

class ConcertTimeClickListener implements AdapterView.OnItemClickListener {
    final NormalConcertTimeActivity activity;
    final ConcertInfo concert;
    final ConcertDetail concertDetail;

    ConcertTimeClickListener(NormalConcertTimeActivity activity, ConcertInfo concert, ConcertDetail concertDetail) {
        this.activity = activity;
        this.concert = concert;
        this.concertDetail = concertDetail;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes concert.sessions directly, so that list must be in the same order
        // as the rows the adapter shows.
        Perk concertTime = (Perk) concert.sessions.get(position);
        if (concertTime.featured) {
            Intent intent = new Intent(this.activity, NormalTicketActivity.class);
            intent.putExtra("concertTime", concertTime);
            intent.putExtra("concert", concert);
            intent.putExtra("concertDetail", concertDetail);
            activity.startActivity(intent);
        } else {
            activity.showToast("\u0628\u0631\u0627\u06cc \u0627\u06cc\u0646 \u0633\u0627\u0646\u0633 \u0628\u0644\u06cc\u062a \u062a\u0645\u0627\u0645 \u0634\u062f\u0647 \u0627\u0633\u062a");
        }
    }
}
