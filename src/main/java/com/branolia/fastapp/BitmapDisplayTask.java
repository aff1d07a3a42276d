/*
 * Runnable that hides the downloader's progress bar and asks its owning LazyImage to show the
 * bitmap in the downloader's ImageView.
 */
package com.branolia.fastapp;

import android.view.View;

class BitmapDisplayTask implements Runnable {
	
	final BitmapDownloader task;
	BitmapDisplayTask(BitmapDownloader task) {
		this.task = task;
	}
	
	public void run() {
		task.progressBar.setVisibility(View.GONE);
		task.owner.showBitmap(task.imageView);			
	}
}
