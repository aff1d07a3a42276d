/*
 * Runs on the UI thread after a save that returned a one-element reply. It hides the progress bar
 * and shows the server's status text in the paying activity's status view.
 */
package com.lorlerix.app;

import android.view.View;
import android.widget.TextView;

import com.lorlerix.R;

class ShowProgressTextRunnable implements Runnable {
    final SavePurchaseTask task;
    final String text;

    ShowProgressTextRunnable(SavePurchaseTask task, String text) {
        this.task = task;
        this.text = text;
    }

    @Override
    public void run() {
        task.activity.findViewById(R.id.progressBar).setVisibility(View.GONE);
        TextView status = (TextView) task.activity.findViewById(R.id.textView);
        status.setText(text);
    }
}
