/*
 * Fills the status result screen on the UI thread with the values parsed by StatusFetchTask. It
 * swaps the waiting layout for the result layout and writes the concert, time, name, ticket count
 * and price. The price is grouped with US separators, so 1250000 shows as 1,250,000 followed by
 * the rial label. It then wires the button to ResultButtonClickListener with this runnable, and
 * marks the activity's result as RESULT_OK, so the screen that started it sees a successful lookup
 * when this one finishes.
 */
package com.lorlerix.app;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lorlerix.R;

import java.text.NumberFormat;
import java.util.Locale;

class StatusShowResult implements Runnable {
    final StatusFetchTask parent;
    final String concertTitle;
    final String showTime;
    final String firstName;
    final int ticketCount;
    final int totalPrice;
    final int orderId;
    /**
     * Not shown by run; it is kept on this object, which is passed to ResultButtonClickListener.
     */
    final String message;


    StatusShowResult(StatusFetchTask parent, String concertTitle, String showTime, String firstName, int ticketCount, int totalPrice, int orderId, String message) {
        this.parent = parent;
        this.concertTitle = concertTitle;
        this.showTime = showTime;
        this.firstName = firstName;
        this.ticketCount = ticketCount;
        this.totalPrice = totalPrice;
        this.orderId = orderId;
        this.message = message;
    }


    public void run() {
        parent.activity.findViewById(R.id.resultLayout).setVisibility(View.VISIBLE);
        parent.activity.findViewById(R.id.waitLayout).setVisibility(View.GONE);
        ((TextView) parent.activity.findViewById(R.id.concertTextView)).setText(concertTitle);
        ((TextView) parent.activity.findViewById(R.id.timeTextView)).setText(showTime);
        ((TextView) parent.activity.findViewById(R.id.firstnameTextView)).setText(firstName);
        ((TextView) parent.activity.findViewById(R.id.ticketCountTextView)).setText(Integer.toString(ticketCount) + " بلیت");
        ((TextView) parent.activity.findViewById(R.id.cartTextView)).setText(NumberFormat.getNumberInstance(Locale.US).format(totalPrice) + " ریال");

        ((Button) parent.activity.findViewById(R.id.button)).setOnClickListener(
                new ResultButtonClickListener(this)
        );

        // The intent carries no data; the caller sees only the RESULT_OK code.
        Intent intent = new Intent();
        parent.activity.setResult(Activity.RESULT_OK, intent);
    }
}
