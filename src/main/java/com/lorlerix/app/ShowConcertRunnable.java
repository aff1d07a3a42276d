/*
 * UI-thread step after a successful ConcertFetchTask: hands the parsed detail to the activity,
 * then hides the wait layout and reveals the concert layout.
 */
package com.lorlerix.app;

import android.view.View;

import com.lorlerix.R;
import com.lorlerix.app.model.ConcertDetail;

class ShowConcertRunnable implements Runnable {

	final ConcertFetchTask task;
	final ConcertDetail concert;
	
	ShowConcertRunnable(ConcertFetchTask task, ConcertDetail concert) {
		this.task = task;
		this.concert = concert;
	}
	
	public void run() {
		// Runs before the layout swap, so the concert layout is filled by the time it becomes
		// visible.
		task.activity.showConcert(concert);
		task.activity.findViewById(R.id.waitLayout).setVisibility(View.GONE);
		task.activity.findViewById(R.id.concertLayout).setVisibility(View.VISIBLE);
	}

}
