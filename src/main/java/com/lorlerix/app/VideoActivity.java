/*
 * Streams a video from the server's files/ path, named by the URL-encoded file extra and titled
 * with the name extra, with VideoController as its playback controls. A VideoPlayRunnable thread,
 * given this activity, runs alongside playback.
 */
package com.lorlerix.app;

import android.net.Uri;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.VideoView;

import com.lorlerix.R;
import com.branolia.fastapp.BackActivity;
import com.branolia.fastapp.StringUtils;

public class VideoActivity extends BackActivity {

	/**
	 * Set in onDestroy; package visible, so code holding this activity, such as the thread's
	 * runnable, can read it.
	 */
	boolean stopRequested;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video);
		setTitle(getIntent().getStringExtra("name"));

		String url = AppState.baseUrl + "files/" + StringUtils.encodeUrl(getIntent().getStringExtra("file"));
		VideoView videoView = (VideoView) findViewById(R.id.videoView);
		VideoController controller = new VideoController(this, this);
		// The controller is bound to the view both as its media player and as its anchor before
		// being installed on the view.
		controller.setMediaPlayer(videoView);
		controller.setAnchorView(videoView);
		videoView.setMediaController(controller);
		videoView.setVideoURI(Uri.parse(url));
		videoView.start();

		new Thread(new VideoPlayRunnable(this, videoView, (ProgressBar) findViewById(R.id.progressBar), url, controller)).start();
	}

	@Override
	protected void onDestroy() {
		stopRequested = true;
		super.onDestroy();
	}
}
