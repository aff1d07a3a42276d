package com.lorlerix.app;

import android.view.View;

import com.lorlerix.R;
import com.lorlerix.app.model.ConcertDetail;

class ShowConcertRunnable implements Runnable {

	final ConcertFetchTask tsk;
	final ConcertDetail concert;
	
	ShowConcertRunnable(ConcertFetchTask tsk, ConcertDetail concert) {
		this.tsk = tsk;
		this.concert = concert;
	}
	
	public void run() {
		tsk.activity.showConcert(concert);
		tsk.activity.findViewById(R.id.waitLayout).setVisibility(View.GONE);
		tsk.activity.findViewById(R.id.concertLayout).setVisibility(View.VISIBLE);
	}

}
