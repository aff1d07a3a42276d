/*
 * When run, replaces the wait text with a fixed status message and leaves every other view as it
 * is.
 */
package com.lorlerix.app;

import android.widget.TextView;

import com.lorlerix.R;

class ShowSeatsLoadingRunnable implements Runnable {
    final LoadSeatsRunnable owner;

    ShowSeatsLoadingRunnable(LoadSeatsRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ((TextView) owner.activity.findViewById(R.id.waitTextView)).setText("در حال چیدن صندلی ها ...");
    }
}
