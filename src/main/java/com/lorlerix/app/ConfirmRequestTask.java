/*
 * Posts the buyer form to the ConfirmNormal endpoint for one concert, session, price and ticket
 * count on a background thread. It parses the reply as a JSON array and passes the outcome to
 * NormalConfirmActivity's UI thread through one of four runnables. These cover a status text, a
 * server error, a confirmation with price and banks, or a thrown exception. All fields are final
 * and are read later by those runnables and by ConfirmButtonListener.
 */
package com.lorlerix.app;

import java.util.HashMap;

import org.json.JSONArray;

import com.lorlerix.app.model.ConcertInfo;
import com.lorlerix.app.model.Perk;
import com.lorlerix.app.model.Performance;
import com.branolia.fastapp.NetworkUtils;

class ConfirmRequestTask implements Runnable {
    final NormalConfirmActivity activity;
    final ConcertInfo concert;
    final Perk concertTime;
    final Performance concertPrice;
    final String ticketCount;
    /**
     * The form fields sent as the POST body, passed unchanged to NetworkUtils.postForm.
     */
    final HashMap params;
    final int gender;
    final String firstName;
    final String lastName;
    final String mobile;
    final String email;
    final String boon;

    ConfirmRequestTask(NormalConfirmActivity activity, ConcertInfo concert, Perk concertTime, Performance concertPrice, String ticketCount, HashMap params, int gender, String firstName, String lastName, String mobile, String email, String boon) {
        this.activity = activity;
        this.concert = concert;
        this.concertTime = concertTime;
        this.concertPrice = concertPrice;
        this.ticketCount = ticketCount;
        this.params = params;
        this.gender = gender;
        this.firstName = firstName;
        this.lastName = lastName;
        this.mobile = mobile;
        this.email = email;
        this.boon = boon;
    }

    @Override
    public void run() {
        // The ids go into the path and query string; ticketCount is appended exactly as given,
        // without encoding.
        String url = AppState.baseUrl + "app/ConfirmNormal/" + concert.id + "/?concertTimeId=" + concertTime.id + "&concertPriceId=" + concertPrice.id + "&ticketCount=" + ticketCount;
        try {
            // This is a blocking network call, so run must execute off the UI thread; all view
            // work is posted back through runOnUiThread.
            String result = NetworkUtils.postForm(url, params);
            JSONArray jsonArray = new JSONArray(result);
            // One element: a status text; otherwise [success, price or error, banks]
            if (jsonArray.length() == 1) {
                String statusText = jsonArray.getString(0);
                activity.runOnUiThread(new ShowWaitStatusRunnable(this, statusText));
            } else if (!jsonArray.getBoolean(0)) {
                String errorText = jsonArray.getString(1);
                activity.runOnUiThread(new ShowWaitErrorRunnable(this, errorText));
            } else {
                String pr = jsonArray.getString(1);
                // For example, the reply [true, "120000", [...]] gives pr "120000" and banks set
                // to the inner array as text.
                String banks = jsonArray.getJSONArray(2).toString();
                activity.runOnUiThread(new ShowConfirmRunnable(this, pr, banks));
            }
        } catch (Exception e) {
            // Any failure ends here, including network errors, malformed JSON or a missing
            // element.
            activity.runOnUiThread(new ShowConfirmErrorRunnable(this, e));
        }
    }
}
