/*
 * Click handler that opens ConcertTimeActivity with two extras: the activity's concert and the
 * hasBoon flag of the ConcertDetail given at construction.
 */
package com.lorlerix.app;

import android.content.Intent;
import android.view.View;

import com.lorlerix.app.model.ConcertDetail;

class OpenConcertTimeClickListener implements View.OnClickListener {

	final ConcertActivity activity;
	final ConcertDetail concert;
	
	OpenConcertTimeClickListener(ConcertActivity activity, ConcertDetail concert) {
		this.activity = activity;
		this.concert = concert;
	}
	
	public void onClick(View v) {
		Intent intent = new Intent(activity, ConcertTimeActivity.class);
		// The "concert" extra is read from the activity's field at click time; the stored detail
		// only supplies hasBoon.
		intent.putExtra("concert", activity.concert);
		intent.putExtra("hasBoon", concert.hasBoon);
		activity.startActivity(intent);
	}

}
