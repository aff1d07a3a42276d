/*
 * Handles a successful purchase response held in a JSON array. It hides the progress bar and
 * clears the text. Then it stores the paid value and token on the activity and saves a local
 * purchase record. Finally it opens the buy page in a browser under request code 123.
 */
package com.lorlerix.app;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.lorlerix.R;
import com.lorlerix.app.model.PurchasedTicket;

import org.json.JSONArray;

class ShowPurchaseResultRunnable implements Runnable {

    final PurchaseRunnable owner;
    final JSONArray resultArray;

    ShowPurchaseResultRunnable(PurchaseRunnable owner, JSONArray resultArray) {
        this.owner = owner;
        this.resultArray = resultArray;
    }

    @Override
    public void run() {
        try {
            owner.activity.findViewById(R.id.progressBar).setVisibility(View.GONE);
            ((TextView) owner.activity.findViewById(R.id.textView)).setText("");
            // Index 1 holds the paid value and index 2 the token. Index 0 is used only for the
            // saved purchase record.
            owner.activity.paid = resultArray.getInt(1);
            owner.activity.token = resultArray.getString(2);

            PurchasedTicket.savePurchase(new PurchasedTicket(
                    owner.concert.title,
                    owner.concertTime.name,
                    resultArray.getInt(0),
                    resultArray.getInt(1)));

            // The token is URL-encoded so that characters such as & or = cannot break the query
            // string.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.ticketshop.example/buy.aspx?buy=" + owner.activity.paid + "&s=" + Uri.encode(owner.activity.token)));
            owner.activity.startActivityForResult(intent, 123);
        } catch (Exception e) {
            owner.activity.showToast(e.getMessage());
        }
    }
}
