/*
 * Runnable that shows a parsed ConcertDetail on the LoadConcertTask's activity, then hides the
 * wait layout and reveals the concert layout.
 */
package com.lorlerix.app;

import android.view.View;

import com.lorlerix.R;
import com.lorlerix.app.model.ConcertDetail;

class ShowParsedConcertRunnable implements Runnable {

	final LoadConcertTask parent;
	final ConcertDetail concert;
	
	ShowParsedConcertRunnable(LoadConcertTask parent, ConcertDetail concert) {
		this.parent = parent;
		this.concert = concert;
	}
	
	public void run() {
		// The concert is filled in before the layouts swap, so the concert layout becomes visible
		// already populated; it touches views, so it must run on the UI thread.
		parent.activity.showConcert(concert);
		parent.activity.findViewById(R.id.waitLayout).setVisibility(View.GONE);
		parent.activity.findViewById(R.id.concertLayout).setVisibility(View.VISIBLE);
	}

}
