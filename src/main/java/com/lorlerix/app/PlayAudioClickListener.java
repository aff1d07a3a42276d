/*
 * Toggles playback of the VideoView on each click. It then swaps the image to the icon for the
 * next action: play while paused, pause while playing.
 */
package com.lorlerix.app;

import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import com.lorlerix.R;

class PlayAudioClickListener implements View.OnClickListener {

	final ConcertActivity activity;
	final VideoView videoView;
	final ImageView image;
	
	PlayAudioClickListener(ConcertActivity activity, VideoView videoView, ImageView image) {
		this.activity = activity;
		this.videoView = videoView;
		this.image = image;
	}
	
	public void onClick(View v) {
		// The playing state is asked of the view on every click rather than tracked here.
		if (videoView.isPlaying()) {
			videoView.pause();
			image.setImageResource(R.drawable.play);
		} else {
			videoView.start();
			image.setImageResource(R.drawable.pause);
		}
	}

}
