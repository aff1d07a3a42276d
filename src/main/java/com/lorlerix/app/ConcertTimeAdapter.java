/*
 * Adapts a list of Perk objects to list rows. Each row is inflated from the concert_time_item
 * layout and shows the item's name as its title in the item colour. The description view is hidden
 * when the item is featured. The row's position is used as its id, so ids change if the list is
 * reordered.
 */
package com.lorlerix.app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorlerix.R;
import com.lorlerix.app.model.Perk;
import com.branolia.fastapp.BaseActivity;

import java.util.ArrayList;

public class ConcertTimeAdapter extends BaseAdapter {
    /**
     * Must hold only Perk elements, because getView casts each element and any other type throws
     * ClassCastException.
     */
    ArrayList items;
    BaseActivity activity;
    LayoutInflater inflater;

    public ConcertTimeAdapter(BaseActivity activity, ArrayList items) {
        this.items = items;
        this.activity = activity;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Perk item = (Perk) this.items.get(position);
        // A new row is inflated on every call, so the passed convertView is not reused.
        convertView = inflater.inflate(R.layout.concert_time_item, null);

        TextView title = (TextView) convertView.findViewById(R.id.title);
        TextView desc = (TextView) convertView.findViewById(R.id.desc);

        title.setText(item.name);
        title.setTextColor(activity.getResources().getColor(R.color.item));

        // Only featured rows hide desc; other rows keep the visibility set in the layout.
        if (item.featured) {
            desc.setVisibility(View.GONE);
        }

        return convertView;
    }

}
