/*
 * Backs a list of navigation rows. Each row is inflated from navigation_item and shows one
 * NavigationItem's title and icon resource. The item's position doubles as its id.
 */
package com.lorlerix.app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlerix.R;

import java.util.ArrayList;

public class NavigationAdapter extends BaseAdapter {
    ArrayList<NavigationItem> items;
    LayoutInflater inflater;

    public NavigationAdapter(Context context, ArrayList<NavigationItem> items) {
        this.items = items;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NavigationItem item = items.get(position);
        // convertView is never reused, so every call inflates a fresh row. With a null parent, the
        // row layout's own root layout parameters are not applied.
        View view = inflater.inflate(R.layout.navigation_item, null);
        ((TextView) view.findViewById(R.id.title)).setText(item.title);
        ((ImageView) view.findViewById(R.id.icon)).setImageResource(item.icon);
        return view;
    }
}
