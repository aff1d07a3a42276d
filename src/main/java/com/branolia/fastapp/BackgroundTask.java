/*
 * Helpers for running a Runnable off the UI thread, either on a plain new Thread or inside an
 * AsyncTask.
 */
package com.branolia.fastapp;

import android.os.AsyncTask;

public class BackgroundTask extends AsyncTask<Integer, Integer, Integer>  {

	private Runnable task;

	/**
	 * Starts a plain Thread, not the AsyncTask executor, and returns it already running.
	 */
	public static Thread startThread(Runnable task) {
		Thread thread = new Thread(task);
		thread.start();
		return thread;
	}

	/**
	 * Runs the stored task and hands back the first parameter unchanged, e.g. execute(7) yields 7.
	 */
	protected Integer runTask(Integer... params) {
		int result = params[0];
		task.run();
		return result;
	}

	@Override
	protected Integer doInBackground(Integer... params) {
		return runTask(params);
	}
	
}
