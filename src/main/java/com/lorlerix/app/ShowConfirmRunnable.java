/*
 * Turns the task's activity from its waiting state into a confirmation summary and fills text
 * views from the task's fields plus the price passed in here. It then attaches the confirm
 * button's listener. Because it touches views, it must run on the UI thread.
 */
package com.lorlerix.app;

import android.view.View;
import android.widget.TextView;

import com.lorlerix.R;

class ShowConfirmRunnable implements Runnable {
    final ConfirmRequestTask task;
    final String price;
    final String banks;

    ShowConfirmRunnable(ConfirmRequestTask task, String price, String banks) {
        this.task = task;
        this.price = price;
        this.banks = banks;
    }

    @Override
    public void run() {
        task.activity.findViewById(R.id.confirmLayout).setVisibility(View.VISIBLE);
        // The confirm layout is shown before its fields are filled. Below, gender 1 picks the
        // first of two fixed labels and any other value picks the second.
        task.activity.findViewById(R.id.waitLayout).setVisibility(View.GONE);
        ((TextView) task.activity.findViewById(R.id.genderTextView)).setText(task.gender == 1 ? "\u0622\u0642\u0627\u06cc" : "\u062e\u0627\u0646\u0645");
        ((TextView) task.activity.findViewById(R.id.concertTextView)).setText(task.concert.title);
        ((TextView) task.activity.findViewById(R.id.timeTextView)).setText(task.concertTime.name);
        ((TextView) task.activity.findViewById(R.id.priceTextView)).setText(price);
        ((TextView) task.activity.findViewById(R.id.firstnameTextView)).setText(task.firstName);
        ((TextView) task.activity.findViewById(R.id.lastnameTextView)).setText(task.lastName);
        ((TextView) task.activity.findViewById(R.id.mobileTextView)).setText(task.mobile);
        ((TextView) task.activity.findViewById(R.id.emailTextView)).setText(task.email);
        ((TextView) task.activity.findViewById(R.id.boonTextView)).setText(task.boon);
        ((TextView) task.activity.findViewById(R.id.ticketCountTextView)).setText(task.ticketCount);
        // The listener is attached only after the summary is filled. It receives this runnable,
        // giving it the task plus the price and banks strings.
        task.activity.findViewById(R.id.button).setOnClickListener(new ConfirmButtonListener(this));
    }
}
