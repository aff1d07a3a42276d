/*
 * Fetches an order's status off the UI thread and hands the outcome back to the activity. It posts
 * the given form fields to the app/status/ endpoint and parses the reply as a JSON array. A
 * one-element array goes to the message runnable, a longer array goes to the result runnable, and
 * any exception, from the network or from parsing, goes to the error runnable.
 */
package com.lorlerix.app;

import java.util.HashMap;

import org.json.JSONArray;

import com.branolia.fastapp.NetworkUtils;

class StatusFetchTask implements Runnable {
    final StatusResultActivity activity;
    final HashMap params;


    StatusFetchTask(StatusResultActivity activity, HashMap params) {
        this.activity = activity;
        this.params = params;
    }


    public void run() {
        String url = AppState.baseUrl + "app/status/";
        try {
            String json = NetworkUtils.postForm(url, params);
            final JSONArray array = new JSONArray(json);

            // An array of length exactly 1 holds a message to show. Any other length is read as a
            // result, so a reply with fewer than seven elements throws and lands in the catch.
            if (array.length() == 1) //error
            {
                final String msg = array.getString(0);

                activity.runOnUiThread(new StatusShowMessage(this, msg));
            } else {
                // Positional fields: order id, message, first name, concert title, show time,
                // ticket count and total price.
                final int orderId = array.getInt(0);
                final String message = array.getString(1);
                final String firstName = array.getString(2);
                final String concertTitle = array.getString(3);
                final String showTime = array.getString(4);
                final int ticketCount = array.getInt(5);
                final int totalPrice = array.getInt(6);

                activity.runOnUiThread(new StatusShowResult(this, concertTitle, showTime, firstName, ticketCount, totalPrice, orderId, message));
            }
        } catch (final Exception ex) {
            // Every outcome goes through runOnUiThread because views may be touched only on the UI
            // thread.
            activity.runOnUiThread(new StatusShowError(this, ex));
        }
    }
}
