/*
 * Supplies rows for a list of purchased tickets. Each row is inflated from the buy_list layout and
 * filled with the ticket's title, its date, and a label followed by its ticket id. The count and
 * the items are read straight from the list passed in, so changes to that list appear the next
 * time the view asks for them.
 */
package com.lorlerix.app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorlerix.R;
import com.lorlerix.app.model.PurchasedTicket;
import com.branolia.fastapp.BaseActivity;

import java.util.ArrayList;

public class BuyListAdapter extends BaseAdapter {
    @SuppressWarnings("rawtypes")
    ArrayList items;
    @SuppressWarnings("rawtypes")
    BaseActivity activity;
    LayoutInflater inflater;


    @SuppressWarnings("rawtypes")
    public BuyListAdapter(BaseActivity activity, ArrayList itemList) {
        super();
        this.items = itemList;
        this.activity = activity;

        // The inflater is fetched once from the activity and reused for every row.
        inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    public int getCount() {
        return this.items.size();
    }


    public Object getItem(int index) {
        return this.items.get(index);
    }


    public long getItemId(int index) {
        // The position doubles as the id, so ids stay stable only while the list order does.
        return index;
    }


    public View getView(int index, View view, ViewGroup parent) {
        PurchasedTicket ticket = (PurchasedTicket) this.items.get(index);
        // Each call inflates a new row from buy_list, without a parent.
        View rowView = inflater.inflate(R.layout.buy_list, null);

        TextView concertTextView = ((TextView) rowView.findViewById(R.id.concert));
        TextView timeTextView = ((TextView) rowView.findViewById(R.id.time));
        TextView descTextView = ((TextView) rowView.findViewById(R.id.desc));

        concertTextView.setText(ticket.title);
        timeTextView.setText(ticket.date);
        // Shows a fixed invoice-number label followed by the ticket id.
        descTextView.setText("شماره فاکتور : " + ticket.ticketId);

        return rowView;
    }
}
