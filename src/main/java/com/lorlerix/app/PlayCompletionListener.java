/*
 * Completion listener that sets the given ImageView back to the play drawable when the MediaPlayer
 * finishes, so the control shows play again.
 */
package com.lorlerix.app;

import android.media.MediaPlayer;
import android.widget.ImageView;

import com.lorlerix.R;

class PlayCompletionListener implements MediaPlayer.OnCompletionListener {

	final ConcertActivity activity;
	final ImageView image;
	
	PlayCompletionListener(ConcertActivity activity, ImageView image) {
		this.activity = activity;
		this.image = image;
	}
	
	public void onCompletion(MediaPlayer mp) {
		image.setImageResource(R.drawable.play);
	}

}
