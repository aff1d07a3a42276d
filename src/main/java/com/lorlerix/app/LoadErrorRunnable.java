package com.lorlerix.app;

import android.view.View;

import com.lorlerix.R;

class LoadErrorRunnable implements Runnable {

	final ConcertShowRunnable parent;
	
	LoadErrorRunnable(ConcertShowRunnable parent) {
		this.parent = parent;
	}
	
	public void run() {
		parent.parent.activity.findViewById(R.id.waitPprogressBar).setVisibility(View.GONE);
		parent.parent.titleView.setText("مشکل در ارتباط با اینترنت");
	}

}
