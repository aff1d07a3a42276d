/*
 * After a failed concert fetch, hides the wait progress bar and puts a fixed connection-error text
 * into the task's status view.
 */
package com.lorlerix.app;

import android.view.View;

import com.lorlerix.R;

class ConcertLoadErrorRunnable implements Runnable {

	final ConcertFetchTask task;
	
	ConcertLoadErrorRunnable(ConcertFetchTask task) {
		this.task = task;
	}
	
	public void run() {
		task.activity.findViewById(R.id.waitPprogressBar).setVisibility(View.GONE);
		task.statusView.setText("مشکل در ارتباط با اینترنت");
	}

}
