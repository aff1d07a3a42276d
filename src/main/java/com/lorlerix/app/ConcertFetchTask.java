package com.lorlerix.app;

import android.widget.TextView;

import com.lorlerix.app.model.ConcertDetail;
import com.branolia.fastapp.NetworkUtils;
import com.branolia.fastapp.TimedCache;

import org.json.JSONArray;

class ConcertFetchTask implements Runnable {
    final ConcertActivity activity;
    final TextView titleView;


    ConcertFetchTask(ConcertActivity activity, TextView titleView) {
        this.activity = activity;
        this.titleView = titleView;
    }


    public void run() {
        String url = AppState.baseUrl + "app/concert/" + activity.concert.id;

        try {
            String jsonText = NetworkUtils.fetchTextCached(url, true);
            JSONArray array = new JSONArray(jsonText);

            if (array.length() == 1) //error
            {
                TimedCache.removeByKey(url);
                activity.runOnUiThread(new ConcertShowRunnable(this, array));
            } else {
                ConcertDetail concertDetail = new ConcertDetail(array);
                activity.runOnUiThread(new ShowConcertRunnable(this, concertDetail));
            }
        } catch (Exception e) {
            TimedCache.removeByKey(url);
            activity.runOnUiThread(new ConcertLoadErrorRunnable(this));
        }
    }
}
