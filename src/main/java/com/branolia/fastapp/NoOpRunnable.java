package com.branolia.fastapp;

/**
 * Runnable whose run does nothing; it only keeps the given CacheImageView.
 */
class NoOpRunnable implements Runnable {
	final CacheImageView view;
	NoOpRunnable(CacheImageView view) {
		this.view = view;
	}
	public void run() {
	}

}
