package com.branolia.fastapp;

/**
 * Runs on the UI thread after a download and shows the cached file in the task's view, then runs
 * its callback.
 */
class ImageLoadedTask implements Runnable {
	final ImageDownloadTask task;
	ImageLoadedTask(ImageDownloadTask task) {
		this.task = task;
	}
	@Override
	public void run() {
		try {
			ImageViewHelper.setImageFromPath(task.imageView, task.item.getLocalFile().getPath());
			task.callback.run();
		}
		catch (Exception e) {
		}
		// Clears the references even when showing fails, so the finished task no longer holds the
		// view, item or callback.
		task.imageView = null;
		task.item = null;
		task.callback = null;
	}
}
