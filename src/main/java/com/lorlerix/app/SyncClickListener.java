package com.lorlerix.app;

import android.view.View;
import android.widget.TextView;

import com.lorlerix.R;

/**
 * Manual sync: when a data service exists, it marks data as not loaded, shows the progress bar,
 * hides the button, clears the wait text and starts SyncDelayRunnable on a new thread. With a null
 * dataService the click does nothing.
 */
class SyncClickListener implements android.view.View.OnClickListener {

    final MainActivity activity;

    SyncClickListener(MainActivity activity)
    {
        this.activity = activity;
    }


    @Override
    public void onClick(View view) {
        if(activity.dataService != null) {
            activity.dataLoaded = false;
            activity.findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.button).setVisibility(View.GONE);
            ((TextView)activity.findViewById(R.id.waitTextView)).setText("");
            (new Thread(new SyncDelayRunnable(this))).start();
        }
    }
}
