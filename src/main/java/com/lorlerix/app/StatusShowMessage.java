/*
 * Runs on the UI thread when the server replies with a one-element array. It hides the waiting
 * progress bar and shows that element as text in the waiting area.
 */
package com.lorlerix.app;

import android.view.View;
import android.widget.TextView;

import com.lorlerix.R;

class StatusShowMessage implements Runnable {
    final StatusFetchTask parent;
    final String msg;


    StatusShowMessage(StatusFetchTask parent, String msg) {
        this.parent = parent;
        this.msg = msg;
    }


    public void run() {
        parent.activity.findViewById(R.id.waitPprogressBar).setVisibility(View.GONE);
        ((TextView) parent.activity.findViewById(R.id.waitTextView)).setText(msg);
    }
}
