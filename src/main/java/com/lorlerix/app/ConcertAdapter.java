package com.lorlerix.app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlerix.R;
import com.lorlerix.app.model.ConcertInfo;
import com.branolia.fastapp.BaseActivity;

import java.util.ArrayList;

public class ConcertAdapter extends BaseAdapter {
    /**
     * Every element must be a ConcertInfo, because getView casts each one.
     */
    ArrayList concerts;
    boolean showDistance;
    LayoutInflater inflater;

    public ConcertAdapter(BaseActivity activity, ArrayList concerts, boolean showDistance) {
        this.concerts = concerts;
        this.showDistance = showDistance;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return concerts.size();
    }

    @Override
    public Object getItem(int position) {
        return concerts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is only the row's position, so ids stay tied to concerts only while the list
        // order holds.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ConcertInfo concert = (ConcertInfo) concerts.get(position);
        // convertView is ignored, so every call inflates a fresh row and no earlier concert's
        // state can carry over.
        View view = inflater.inflate(R.layout.concert_item, null);
        ((TextView) view.findViewById(R.id.title)).setText(concert.title);
        ((TextView) view.findViewById(R.id.desc)).setText(concert.subtitle);
        TextView distance = (TextView) view.findViewById(R.id.distance);
        // The distance is rounded to whole units before the unit text is added. For example,
        // 1234.6 shows as 1235.
        if (showDistance)
            distance.setText(Math.round(concert.distance) + " متر");
        else
            distance.setVisibility(View.GONE);
        // the row needs nothing done once its picture is shown
        concert.picture.loadInto((ImageView) view.findViewById(R.id.icon), new EmptyRunnable(null));
        return view;
    }
}
