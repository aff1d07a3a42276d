package com.lorlerix.app;

import android.view.View;

import com.lorlerix.R;

class ConcertLoadErrorRunnable implements Runnable {

	final ConcertFetchTask tsk;
	
	ConcertLoadErrorRunnable(ConcertFetchTask tsk) {
		this.tsk = tsk;
	}
	
	public void run() {
		tsk.activity.findViewById(R.id.waitPprogressBar).setVisibility(View.GONE);
		tsk.titleView.setText("مشکل در ارتباط با اینترنت");
	}

}
