/*
 * Click handler that asks any app handling ACTION_VIEW to open a VideoFile remotely.
 */
package com.lorlerix.app;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lorlerix.app.model.VideoFile;

class OpenFileClickListener implements View.OnClickListener {

	final ConcertActivity activity;
	final VideoFile fileItem;
	
	OpenFileClickListener(ConcertActivity activity, VideoFile fileItem) {
		this.activity = activity;
		this.fileItem = fileItem;
	}
	
	public void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppState.baseUrl + "files/" + fileItem.file));
		activity.startActivity(intent);
	}

}
