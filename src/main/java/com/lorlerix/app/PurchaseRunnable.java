/*
 * Posts the payment form for a concert time on a background thread and routes the JSON reply to
 * the UI thread. A one-element array is a message shown through ShowStatusRunnable. Its "inWait|"
 * form also marks the activity cancelable and sets an activity result. Longer arrays go to
 * ShowPurchaseResultRunnable, and exceptions go to ShowPurchaseErrorRunnable. The activity's
 * processing flag stays true while the request runs.
 */
package com.lorlerix.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lorlerix.app.model.ConcertInfo;
import com.lorlerix.app.model.Perk;
import com.branolia.fastapp.NetworkUtils;

import java.util.HashMap;

import org.json.JSONArray;

class PurchaseRunnable implements Runnable {
    final PayActivity activity;
    final ConcertInfo concert;
    final Perk concertTime;
    final HashMap params;

    PurchaseRunnable(PayActivity activity, ConcertInfo concert, Perk concertTime, HashMap params) {
        this.activity = activity;
        this.concert = concert;
        this.concertTime = concertTime;
        this.params = params;
    }

    @Override
    public void run() {
        try {
            activity.processing = true;
            String res = NetworkUtils.postForm(AppState.baseUrl + "app/Save/" + concert.id + "?concertTimeId=" + concertTime.id, params);

            JSONArray resultArray = new JSONArray(res);
            if (resultArray.length() == 1) {
                String message = resultArray.getString(0);
                // For a reply like "inWait|X", the text after the first bar is returned to the
                // caller under the inWait key, and the user sees a fixed message in place of the
                // raw reply.
                if (message.startsWith("inWait|")) {
                    activity.cancelable = true;
                    String[] parts = message.split("\\|");
                    message = "تعدادی از صندلی‌ها توسط شخص دیگری انتخاب شده‌اند و در حال پرداخت می‌باشد.";
                    //Store the return value to be send back to the parent activity
                    Bundle bundle = new Bundle();
                    bundle.putString("inWait", parts[1]);
                    Intent intent = new Intent();
                    intent.putExtras(bundle);
                    activity.setResult(Activity.RESULT_OK, intent);
                }
                activity.runOnUiThread(new ShowStatusRunnable(this, message));
            } else {
                activity.runOnUiThread(new ShowPurchaseResultRunnable(this, resultArray));
            }
        } catch (final Exception e) {
            activity.runOnUiThread(new ShowPurchaseErrorRunnable(this, e));
        }
        // Cleared after the try block, so it resets whether the request succeeded or threw.
        activity.processing = false;
    }
};
