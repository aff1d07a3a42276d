/*
 * Reaches the activity and status view through its ShowConcertMessageRunnable parent's own parent,
 * then hides the wait progress bar and shows a fixed connection-error text.
 */
package com.lorlerix.app;

import android.view.View;

import com.lorlerix.R;

class LoadErrorRunnable implements Runnable {

	final ShowConcertMessageRunnable parent;
	
	LoadErrorRunnable(ShowConcertMessageRunnable parent) {
		this.parent = parent;
	}
	
	public void run() {
		parent.parent.activity.findViewById(R.id.waitPprogressBar).setVisibility(View.GONE);
		parent.parent.statusView.setText("مشکل در ارتباط با اینترنت");
	}

}
