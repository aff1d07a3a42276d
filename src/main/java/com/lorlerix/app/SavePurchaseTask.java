/*
 * Posts the purchase form to the SaveNormal endpoint on a background thread and sets the
 * activity's processing flag while the request runs. A one-element JSON reply is shown as status
 * text through ShowProgressTextRunnable. Any other reply goes to OpenBuyPageRunnable, which reads
 * the paid amount and token from it. Exceptions go to ShowSaveErrorRunnable.
 */
package com.lorlerix.app;

import java.util.HashMap;

import org.json.JSONArray;

import com.lorlerix.app.model.ConcertInfo;
import com.lorlerix.app.model.Perk;
import com.lorlerix.app.model.Performance;
import com.branolia.fastapp.NetworkUtils;

class SavePurchaseTask implements Runnable{
    final NormalPayActivity activity;
    final ConcertInfo concert;
    final Perk concertTime;
    final Performance concertPrice;
    final String ticketCount;
    final HashMap params;

    SavePurchaseTask(NormalPayActivity activity, ConcertInfo concert, Perk concertTime, Performance concertPrice, String ticketCount, HashMap params) {
        this.activity = activity;
        this.concert = concert;
        this.concertTime = concertTime;
        this.concertPrice = concertPrice;
        this.ticketCount = ticketCount;
        this.params = params;
    }

    @Override
    public void run() {
        try {
            // The flag is set on this worker thread before the request starts.
            activity.processing = true;
            String url = AppState.baseUrl + "app/SaveNormal/" + concert.id + "/?concertTimeId=" + concertTime.id + "&concertPriceId=" + concertPrice.id + "&ticketCount=" + ticketCount;
            String result = NetworkUtils.postForm(url, params);
            JSONArray jsonArray = new JSONArray(result);
            // Any length other than 1, including an empty array, goes to OpenBuyPageRunnable,
            // which then toasts the read error.
            if (jsonArray.length() == 1) {
                String statusText = jsonArray.getString(0);
                activity.runOnUiThread(new ShowProgressTextRunnable(this, statusText));
            } else {
                activity.runOnUiThread(new OpenBuyPageRunnable(this, jsonArray));
            }
        } catch (Exception e) {
            activity.runOnUiThread(new ShowSaveErrorRunnable(this, e));
        }
        // This runs after both the success and error paths, because the catch takes every
        // Exception. The runnable posted to the UI thread may still be pending at this point.
        activity.processing = false;
    }
}
