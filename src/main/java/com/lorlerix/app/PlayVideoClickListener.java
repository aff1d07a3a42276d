/*
 * Click handler that opens VideoActivity for one VideoFile, passing its name under "name" and its
 * file field under "file".
 */
package com.lorlerix.app;

import android.content.Intent;
import android.view.View;

import com.lorlerix.app.model.VideoFile;

class PlayVideoClickListener implements View.OnClickListener {

	final ConcertActivity activity;
	final VideoFile file;
	
	PlayVideoClickListener(ConcertActivity activity, VideoFile file) {
		this.activity = activity;
		this.file = file;
	}
	
	public void onClick(View v) {
		Intent intent = new Intent(activity, VideoActivity.class);
		intent.putExtra("name", file.name);
		// The raw file value is sent; no URL is built here.
		intent.putExtra("file", file.file);
		activity.startActivity(intent);
	}

}
