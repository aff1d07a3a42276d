/*
 * Click handler that opens NormalConcertTimeActivity with the activity's current concert under
 * "concert" and the ConcertDetail captured at construction under "concertDetail".
 */
package com.lorlerix.app;

import android.content.Intent;
import android.view.View;

import com.lorlerix.app.model.ConcertDetail;

class OpenNormalConcertTimeClickListener implements View.OnClickListener {

	final ConcertActivity activity;
	final ConcertDetail concert;
	
	OpenNormalConcertTimeClickListener(ConcertActivity activity, ConcertDetail concert) {
		this.activity = activity;
		this.concert = concert;
	}
	
	public void onClick(View v) {
		Intent intent = new Intent(activity, NormalConcertTimeActivity.class);
		// The activity's concert field is read when the click happens, so it carries whatever the
		// activity holds at that moment.
		intent.putExtra("concert", activity.concert);
		intent.putExtra("concertDetail", concert);
		activity.startActivity(intent);
	}

}
