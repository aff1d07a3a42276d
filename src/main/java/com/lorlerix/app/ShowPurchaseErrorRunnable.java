/*
 * Reports a failed purchase. It hides the progress bar and writes the exception's message into the
 * text view. The same message also appears as a toast, so the user sees it even if the text view
 * is off screen.
 */
package com.lorlerix.app;

import android.view.View;
import android.widget.TextView;

import com.lorlerix.R;

class ShowPurchaseErrorRunnable implements Runnable {
    final PurchaseRunnable owner;
    final Exception e;

    ShowPurchaseErrorRunnable(PurchaseRunnable owner, Exception exception) {
        this.owner = owner;
        e = exception;
    }

    @Override
    public void run() {
        owner.activity.findViewById(R.id.progressBar).setVisibility(View.GONE);
        TextView tv = (TextView) owner.activity.findViewById(R.id.textView);
        tv.setText(e.getMessage());
        owner.activity.showToast(e.getMessage());
    }
}
