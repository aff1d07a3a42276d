/*
 * Waits on a background thread, polling every 100 ms, until the video starts playing or the
 * activity asks to stop. It then posts VideoReadyRunnable to the UI thread.
 */
package com.lorlerix.app;

import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.VideoView;

class VideoPlayRunnable implements Runnable {
    final VideoActivity activity;
    final VideoView videoView;
    final ProgressBar progressBar;
    final String url;
    final MediaController controller;


    VideoPlayRunnable(VideoActivity activity, VideoView videoView, ProgressBar progressBar, String url, MediaController controller) {
        this.activity = activity;
        this.videoView = videoView;
        this.progressBar = progressBar;
        this.url = url;
        this.controller = controller;
    }


    public void run() {
        // Both conditions are checked on each pass, so a stop request ends the wait even if
        // playback never begins. The ready runnable still runs in that case.
        while (!videoView.isPlaying() && !activity.stopRequested) {
            try {
                // Interruptions are swallowed, and the loop keeps polling.
                Thread.sleep(100);
            } catch (Exception ex) {
            }
        }

        activity.runOnUiThread(new VideoReadyRunnable(this));
    }
}
