/*
 * Keeps the selected seats and rewrites the cart TextView with the seat count and total price
 * after each change; editing the public items list directly leaves that text stale.
 */
package com.lorlerix.app;

import android.app.Activity;
import android.widget.TextView;

import com.lorlerix.R;
import com.lorlerix.app.model.Seat;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public class ShoppingCart {
    @SuppressWarnings("rawtypes")
    public ArrayList items = new ArrayList();
    private TextView cartView;


    @SuppressWarnings("rawtypes")
    public ShoppingCart(Activity activity) {
        // The activity's layout must already contain cartTextView, since refreshText runs right
        // away.
        cartView = (TextView) activity.findViewById(R.id.cartTextView);
        refreshText();
    }


    private void refreshText() {
        cartView.setText(this.seatCountText() + " : " + this.priceText());
    }


    /**
     * Removes and returns the first seat whose id matches, or returns null when none does.
     */
    public Seat removeById(int seatId) {
        Seat seat;

        for (int i = 0; i < items.size(); i++) {
            seat = (Seat) items.get(i);
            if (seatId == seat.id) {
                removeItem(seat);
                return seat;
            }
        }

        return null;
    }


    /**
     * Each id is followed by a comma, so ids 4 and 7 give "4,7," and an empty cart gives an empty
     * string.
     */
    public String idList() {
        Seat seat;
        String list = "";

        for (int i = 0; i < items.size(); i++) {
            seat = (Seat) items.get(i);
            list += Integer.toString(seat.id) + ",";
        }

        return list;
    }


    public void addItem(Seat seat) {
        items.add(seat);
        refreshText();
    }


    public String seatCountText() {
        return Integer.toString(items.size()) + " صندلی";
    }


    public void removeItem(Seat seat) {
        items.remove(seat);
        refreshText();
    }


    public String priceText() {
        Seat seat;
        int sum = 0;

        for (int i = 0; i < items.size(); i++) {
            seat = (Seat) items.get(i);
            sum += seat.seatPrice;
        }

        // US digit grouping is used whatever the device locale: a sum of 1500000 prints as
        // 1,500,000 before the unit suffix.
        return NumberFormat.getNumberInstance(Locale.US).format(sum) + " ریال";
    }
}
