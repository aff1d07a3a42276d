/*
 * Downloads a venue map for one concert and time on a background thread and hands the outcome to
 * the UI thread. A one-element JSON array is a status message, and a longer array is parsed into a
 * VenueMap and applied. Exceptions go to an error runnable. Status replies and failures are
 * evicted from the cache, so the next attempt fetches again.
 */
package com.lorlerix.app;

import com.lorlerix.app.model.ConcertInfo;
import com.lorlerix.app.model.Perk;
import com.lorlerix.app.model.VenueMap;
import com.branolia.fastapp.NetworkUtils;
import com.branolia.fastapp.TimedCache;

import org.json.JSONArray;

class LoadPlaceMapRunnable implements Runnable {
    final PlaceMapActivity activity;
    final ConcertInfo concert;
    final Perk concertTime;

    LoadPlaceMapRunnable(PlaceMapActivity activity, ConcertInfo concert, Perk concertTime) {
        this.activity = activity;
        this.concert = concert;
        this.concertTime = concertTime;
    }

    @Override
    public void run() {
        // The same URL string serves as the cache key, which is why it is reused in both removals
        // below.
        String url = AppState.baseUrl + "app/placemap/" + concert.id + "/?concertTimeId=" + concertTime.id + "&placeId=" + concert.placeId;
        try {
            String res = NetworkUtils.fetchTextCached(url, true);
            JSONArray resultArray = new JSONArray(res);
            if (resultArray.length() == 1) {
                TimedCache.removeByKey(url);
                activity.runOnUiThread(new ShowPlaceMapStatusRunnable(this, resultArray.getString(0)));
            } else {
                final VenueMap placeMap = new VenueMap(resultArray);
                activity.runOnUiThread(new ApplyPlaceMapRunnable(this, placeMap));
            }

        } catch (final Exception e) {
            TimedCache.removeByKey(url);
            activity.runOnUiThread(new ShowPlaceMapErrorRunnable(this, e));
        }
    }
}
;
