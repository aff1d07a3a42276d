/*
 * Fallback posted when ParseArchiveResultRunnable cannot read its message; through the parent
 * chain it hides the wait progress bar and shows a fixed connection-error text.
 */
package com.lorlerix.app;

import android.view.View;

import com.lorlerix.R;

class ParseArchiveErrorRunnable implements Runnable {

	final ParseArchiveResultRunnable parent;
	
	ParseArchiveErrorRunnable(ParseArchiveResultRunnable parent) {
		this.parent = parent;
	}

	public void run() {
		parent.parent.activity.findViewById(R.id.waitPprogressBar).setVisibility(View.GONE);
		parent.parent.statusView.setText("مشکل در ارتباط با اینترنت");
	}

}
