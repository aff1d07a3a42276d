/*
 * Fetches the NormalTicket endpoint for one concert, session, price and ticket count on a
 * background thread. It passes the first element of the returned JSON array to
 * NormalCustomerActivity's UI thread through ShowTicketResultRunnable, which treats "OK" as
 * success. Any exception is handed to ShowTicketErrorRunnable instead.
 */
package com.lorlerix.app;

import org.json.JSONArray;

import com.lorlerix.app.model.ConcertInfo;
import com.lorlerix.app.model.Perk;
import com.lorlerix.app.model.Performance;
import com.branolia.fastapp.NetworkUtils;

class FetchTicketTask implements Runnable {
    final NormalCustomerActivity activity;
    final ConcertInfo concert;
    final Perk concertTime;
    final Performance concertPrice;
    final String ticketCount;

    FetchTicketTask(NormalCustomerActivity activity, ConcertInfo concert, Perk concertTime, Performance concertPrice, String ticketCount) {
        this.activity = activity;
        this.concert = concert;
        this.concertTime = concertTime;
        this.concertPrice = concertPrice;
        this.ticketCount = ticketCount;
    }

    @Override
    public void run() {
        try {
            String url = AppState.baseUrl + "app/NormalTicket/" + concert.id + "/?concertTimeId=" + concertTime.id + "&concertPriceId=" + concertPrice.id + "&ticketCount=" + ticketCount;
            // This is a blocking fetch, so run must not be called on the UI thread.
            String result = NetworkUtils.fetchText(url);
            JSONArray jsonArray = new JSONArray(result);
            // Elements after the first are ignored; an empty array throws here and goes to the
            // error runnable.
            String statusText = jsonArray.getString(0);
            this.activity.runOnUiThread(new ShowTicketResultRunnable(this, statusText));
        } catch (Exception e) {
            this.activity.runOnUiThread(new ShowTicketErrorRunnable(this, e));
        }
    }
}
