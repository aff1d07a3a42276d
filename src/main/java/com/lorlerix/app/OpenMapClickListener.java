/*
 * Click handler that opens the concert location with a geo: view intent, using the activity's
 * current ConcertInfo.
 */
package com.lorlerix.app;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class OpenMapClickListener implements View.OnClickListener {

	final ConcertActivity activity;
	
	OpenMapClickListener(ConcertActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(View v) {
		// Builds geo:lat,lon?q=lat,lon(place), e.g. geo:35.7,51.4?q=35.7,51.4(Hall), so
		// activity.concert must already be set when the view is clicked.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + activity.concert.latitude + "," + activity.concert.longitude + "?q=" + activity.concert.latitude + "," + activity.concert.longitude + "(" + activity.concert.place + ")"));
		activity.startActivity(intent); 
	}

}
