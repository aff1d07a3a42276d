/*
 * Runs on the UI thread after a failed status fetch. It hides the waiting progress bar and puts
 * the exception's message into the waiting text view.
 */
package com.lorlerix.app;

import android.view.View;
import android.widget.TextView;

import com.lorlerix.R;

class StatusShowError implements Runnable {
    final StatusFetchTask parent;
    final Exception error;


    StatusShowError(StatusFetchTask parent, Exception error) {
        this.parent = parent;
        this.error = error;
    }


    public void run() {
        parent.activity.findViewById(R.id.waitPprogressBar).setVisibility(View.GONE);
        ((TextView) parent.activity.findViewById(R.id.waitTextView)).setText(error.getMessage());
    }
}
