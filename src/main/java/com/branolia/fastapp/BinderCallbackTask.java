/*
 * Runs the bound client's refresh callback with the service, meant for posting onto the UI thread.
 */
package com.branolia.fastapp;

class BinderCallbackTask implements Runnable {
	final LocalBinder binder;
	BinderCallbackTask(LocalBinder binder) {
		this.binder = binder;
	}
	public void run() {
		binder.callback.onRefreshed(binder.service);
	}
}
