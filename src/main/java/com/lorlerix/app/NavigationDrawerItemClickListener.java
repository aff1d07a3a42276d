/*
 * Forwards a tap on a drawer list row to the fragment's selectItem with the tapped position. The
 * row id is ignored, so the selection depends only on row order.
 */
package com.lorlerix.app;

import android.view.View;
import android.widget.AdapterView;

class NavigationDrawerItemClickListener implements AdapterView.OnItemClickListener {
    final NavigationDrawerFragment fragment;

    NavigationDrawerItemClickListener(NavigationDrawerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.selectItem(position);
    }
}
