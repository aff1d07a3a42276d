/*
 * Fetches one concert's details as a JSON array, off the UI thread, and posts the result to the UI
 * thread as a server message, a parsed ConcertDetail or a load error.
 */
package com.lorlerix.app;

import android.widget.TextView;

import com.lorlerix.app.model.ConcertDetail;
import com.branolia.fastapp.NetworkUtils;
import com.branolia.fastapp.TimedCache;

import org.json.JSONArray;

class ConcertFetchTask implements Runnable {
    final ConcertActivity activity;
    final TextView statusView;


    ConcertFetchTask(ConcertActivity activity, TextView statusView) {
        this.activity = activity;
        this.statusView = statusView;
    }


    public void run() {
        String url = AppState.baseUrl + "app/concert/" + activity.concert.id;

        try {
            String jsonText = NetworkUtils.fetchTextCached(url, true);
            JSONArray array = new JSONArray(jsonText);

            // A one-element array is a server message, not concert data; its cached copy is
            // dropped so the next attempt asks the server again.
            if (array.length() == 1) //error
            {
                TimedCache.removeByKey(url);
                activity.runOnUiThread(new ShowConcertMessageRunnable(this, array));
            } else {
                ConcertDetail concertDetail = new ConcertDetail(array);
                activity.runOnUiThread(new ShowConcertRunnable(this, concertDetail));
            }
        } catch (Exception e) {
            // Any failure, including a network or JSON parse error, also drops the cache entry
            // before reporting the error.
            TimedCache.removeByKey(url);
            activity.runOnUiThread(new ConcertLoadErrorRunnable(this));
        }
    }
}
