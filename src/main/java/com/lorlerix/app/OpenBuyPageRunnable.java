/*
 * Runs on the UI thread after a save that returned more than one element. It hides the progress
 * bar, clears the status text and stores the paid amount and token from the server array on the
 * activity. It then opens the payment page in a browser with request code 123.
 */
package com.lorlerix.app;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.lorlerix.R;

import org.json.JSONArray;

class OpenBuyPageRunnable implements Runnable {
    final SavePurchaseTask task;
    final JSONArray array;

    OpenBuyPageRunnable(SavePurchaseTask task, JSONArray array) {
        this.task = task;
        this.array = array;
    }

    @Override
    public void run() {
        try {
            task.activity.findViewById(R.id.progressBar).setVisibility(View.GONE);
            TextView status = (TextView) task.activity.findViewById(R.id.textView);
            status.setText("");

            // Element 1 must be an int and element 2 a string; if either read fails, the exception
            // message is toasted and no browser opens.
            task.activity.paid = array.getInt(1);
            task.activity.token = array.getString(2);
            // The token is URL-encoded before it is added to the query, while paid is appended as
            // an int.
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.ticketshop.example/buy.aspx?buy=" + task.activity.paid + "&s=" + Uri.encode(task.activity.token)));
            task.activity.startActivityForResult(browserIntent, 123);
        } catch (Exception e) {
            task.activity.showToast(e.getMessage());
        }
    }
}
