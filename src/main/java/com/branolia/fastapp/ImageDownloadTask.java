/*
 * Background download step for an ImageItem: it fetches the file, marks the item loaded and posts
 * ImageLoadedTask to the view so the image is shown on the UI thread.
 */
package com.branolia.fastapp;

import android.widget.ImageView;

public class ImageDownloadTask implements Runnable {
	ImageView imageView;
	ImageItem item;
	Runnable callback;
	public ImageDownloadTask(ImageView imageView, ImageItem item, Runnable callback) {
		this.imageView = imageView;
		this.item = item;
		this.callback = callback;
	}			
	@Override
	public void run() {
		try {
			boolean success = NetworkUtils.downloadFile(item);
			if (success) {
				item.loaded = true;
				item.loading = false;
				// post queues ImageLoadedTask on the view's UI thread, since the view must not be
				// touched from this worker thread.
				imageView.post(new ImageLoadedTask(this));
			}
		}
		catch (Exception e) {
		}
		// Clears loading whatever the outcome, so a failed or thrown download lets a later
		// loadInto start a new attempt.
		try {
			item.loading = false;
		}
		catch (Exception e) {
		}
	}
}
