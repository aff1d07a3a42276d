/*
 * Backs a list view with rows built from a raw list of DocumentFile entries, each row showing the
 * file name, the entry's name with its size text, and an icon resource.
 */
package com.lorlerix.app;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlerix.R;
import com.lorlerix.app.model.DocumentFile;

import java.util.ArrayList;

public class FileAdapter extends BaseAdapter {

    /**
     * Raw list: getView casts each element to DocumentFile, so an element of any other type fails
     * there.
     */
    ArrayList files;
    LayoutInflater inflater;

    public FileAdapter(Activity mainActivity, ArrayList files) {
        this.files = files;
        inflater = (LayoutInflater) mainActivity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return files.size();
    }

    @Override
    public Object getItem(int position) {
        return files.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so an item's id changes if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DocumentFile entry = (DocumentFile) files.get(position);
        // Inflates a new row on every call without reusing convertView or attaching to parent.
        View view = inflater.inflate(R.layout.file_item, null);
        TextView title = (TextView) view.findViewById(R.id.title);
        TextView desc = (TextView) view.findViewById(R.id.desc);
        ImageView icon = (ImageView) view.findViewById(R.id.icon);
        title.setText(entry.file.getName());
        desc.setText(entry.name + " - " + entry.sizeText());
        icon.setImageResource(entry.icon);
        return view;
    }
}
