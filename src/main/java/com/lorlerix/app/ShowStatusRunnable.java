/*
 * Runs on the UI thread to show a purchase status message from PurchaseRunnable, hiding the
 * progress bar and putting the message in the text view.
 */
package com.lorlerix.app;

import android.view.View;
import android.widget.TextView;

import com.lorlerix.R;

class ShowStatusRunnable implements Runnable {
    final PurchaseRunnable owner;
    final String message;

    ShowStatusRunnable(PurchaseRunnable owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run() {
        owner.activity.findViewById(R.id.progressBar).setVisibility(View.GONE);
        TextView tv = (TextView) owner.activity.findViewById(R.id.textView);
        tv.setText(message);
    }
}
