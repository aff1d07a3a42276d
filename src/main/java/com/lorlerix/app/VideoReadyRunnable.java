/*
 * Runs on the UI thread once playback starts or the wait ends. It hides the progress bar, shows
 * the music image when the URL ends in .mp3, and shows the controller with no timeout.
 */
package com.lorlerix.app;

import android.view.View;

import com.lorlerix.R;

class VideoReadyRunnable implements Runnable {
    final VideoPlayRunnable task;

    VideoReadyRunnable(VideoPlayRunnable task) {
        this.task = task;
    }

    public void run() {
        task.progressBar.setVisibility(View.GONE);

        if (task.url.endsWith(".mp3"))
            task.activity.findViewById(R.id.musicImage).setVisibility(View.VISIBLE);

        task.controller.show(0);
    }
}
