/*
 * Loads the confirmation data for one concert time and fills the confirm screen from it. The same
 * object runs twice. On a worker thread it posts the form params to the server and keeps the reply
 * in result. Through runOnUiThread it then reads result and shows either a message or the order
 * summary. After a success, onClick is attached to the screen's button and forwards the buyer's
 * details and the bank list to BankActivity.
 */
package com.lorlerix.app;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lorlerix.R;
import com.lorlerix.app.model.ConcertInfo;
import com.lorlerix.app.model.Perk;
import com.branolia.fastapp.NetworkUtils;

import java.util.HashMap;

import org.json.JSONArray;

class ConfirmDataLoader implements Runnable, View.OnClickListener {
    final ConfirmActivity activity;
    final ConcertInfo concert;
    final Perk concertTime;
    final HashMap params;
    JSONArray result;
    String banks;

    ConfirmDataLoader(ConfirmActivity activity, ConcertInfo concert, Perk concertTime, HashMap params) {
        this.activity = activity;
        this.concert = concert;
        this.concertTime = concertTime;
        this.params = params;
    }

    // first on a worker thread: asks the server; then on the UI thread: shows its answer
    @Override
    public void run() {
        // A null result marks the networking pass; once result is set, a later run goes straight
        // to display.
        if (result == null) {
            String url = AppState.baseUrl + "app/Confirm/" + concert.id + "/?concertTimeId=" + concertTime.id;
            try {
                result = new JSONArray(NetworkUtils.postForm(url, params));
            } catch (Exception e) {
                // A failure becomes a one-element array holding the exception message, which the
                // length-1 branch below then shows as status text.
                result = new JSONArray().put(e.getMessage());
            }
            activity.runOnUiThread(this);
        } else if (result.length() == 1) {
            showStatus(result.optString(0));
        } else if (!result.optBoolean(0)) {
            showStatus(result.optString(1));
        } else {
            // A successful reply is read as [true, price, banks]: element 2 is kept as JSON text
            // for BankActivity and element 1 becomes the price label. For example, [true, "50000",
            // [...]] shows 50000.
            banks = result.optJSONArray(2).toString();
            // Swaps the waiting panel for the filled-in summary.
            activity.findViewById(R.id.confirmLayout).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.waitLayout).setVisibility(View.GONE);
            ((TextView) activity.findViewById(R.id.genderTextView)).setText(activity.gender == 1 ? "آقای" : "خانم");
            ((TextView) activity.findViewById(R.id.concertTextView)).setText(concert.title);
            ((TextView) activity.findViewById(R.id.timeTextView)).setText(concertTime.name);
            ((TextView) activity.findViewById(R.id.priceTextView)).setText(result.optString(1));
            ((TextView) activity.findViewById(R.id.firstnameTextView)).setText(activity.firstName);
            ((TextView) activity.findViewById(R.id.lastnameTextView)).setText(activity.lastName);
            ((TextView) activity.findViewById(R.id.mobileTextView)).setText(activity.mobile);
            ((TextView) activity.findViewById(R.id.emailTextView)).setText(activity.email);
            ((TextView) activity.findViewById(R.id.boonTextView)).setText(activity.boon);
            ((TextView) activity.findViewById(R.id.ticketCountTextView)).setText(activity.ticketCount);
            ((Button) activity.findViewById(R.id.button)).setOnClickListener(this);
        }
    }

    /**
     * Hides only the spinner, so the wait panel stays visible and the text replaces the loading
     * message.
     */
    private void showStatus(String text) {
        activity.findViewById(R.id.waitPprogressBar).setVisibility(View.GONE);
        ((TextView) activity.findViewById(R.id.waitTextView)).setText(text);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, BankActivity.class);
        intent.putExtra("gender", activity.gender);
        intent.putExtra("firstName", activity.firstName);
        intent.putExtra("lastName", activity.lastName);
        intent.putExtra("mobile", activity.mobile);
        intent.putExtra("email", activity.email);
        intent.putExtra("boon", activity.boon);
        intent.putExtra("concert", concert);
        intent.putExtra("concertTime", concertTime);
        intent.putExtra("tickets", activity.tickets);
        intent.putExtra("banks", banks);
        // BankActivity's result returns to the activity's onActivityResult tagged with request
        // code 123.
        activity.startActivityForResult(intent, 123);
    }
}
