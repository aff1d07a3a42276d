/*
 * Dialog click listener that keeps the BaseActivity it was built with; its onClick does nothing
 * with the click.
 */
package com.branolia.fastapp;

import android.content.DialogInterface;

class ActivityDialogListener implements DialogInterface.OnClickListener {
	final BaseActivity activity;	
	ActivityDialogListener(BaseActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}	
}
