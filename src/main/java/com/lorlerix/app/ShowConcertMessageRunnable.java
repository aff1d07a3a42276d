/*
 * On the UI thread, hides the wait progress bar and shows the first string of a one-element server
 * reply in the status view; if that fails, posts LoadErrorRunnable instead.
 */
package com.lorlerix.app;

import android.view.View;

import com.lorlerix.R;

import org.json.JSONArray;

class ShowConcertMessageRunnable implements Runnable {
    final ConcertFetchTask parent;
    final JSONArray array;


    ShowConcertMessageRunnable(ConcertFetchTask parent, JSONArray array) {
        this.parent = parent;
        this.array = array;
    }


    public void run() {
        try {
            parent.activity.findViewById(R.id.waitPprogressBar).setVisibility(View.GONE);
            parent.statusView.setText(array.getString(0));
        } catch (Exception e) {
            parent.activity.runOnUiThread(new LoadErrorRunnable(this));
        }
    }
}
