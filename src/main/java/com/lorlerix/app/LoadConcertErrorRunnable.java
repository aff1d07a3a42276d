/*
 * Posted to the UI thread when LoadConcertTask fails to fetch or parse; it hides the wait progress
 * bar and shows a fixed connection-error text.
 */
package com.lorlerix.app;

import android.view.View;

import com.lorlerix.R;

class LoadConcertErrorRunnable implements Runnable {

	final LoadConcertTask parent;
	
	LoadConcertErrorRunnable(LoadConcertTask parent) {
		this.parent = parent;
	}
	
	public void run() {
		parent.activity.findViewById(R.id.waitPprogressBar).setVisibility(View.GONE);
		parent.statusView.setText("مشکل در ارتباط با اینترنت");
	}

}
