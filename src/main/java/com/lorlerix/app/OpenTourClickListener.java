/*
 * Click handler that opens a tour page through ACTION_VIEW in whatever app handles it, using the
 * ConcertDetail's tourId.
 */
package com.lorlerix.app;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lorlerix.app.model.ConcertDetail;

class OpenTourClickListener implements View.OnClickListener {

	final ConcertActivity activity;
	final ConcertDetail concert;
	
	OpenTourClickListener(ConcertActivity activity, ConcertDetail concert) {
		this.activity = activity;
		this.concert = concert;
	}
	
	public void onClick(View v) {
		// tourId is inserted unchanged; e.g. tourId 12 yields a path ending
		// "/Tour/12/flash/tour.html".
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.ticketsite.example/Tour/" + concert.tourId + "/flash/tour.html"));
		activity.startActivity(intent); 
	}

}
