/*
 * Binder handed to bound clients. It carries the service and the client callback, which
 * dispatchRefreshed reaches on the UI thread.
 */
package com.branolia.fastapp;

import android.app.Activity;
import android.os.Binder;

public class LocalBinder extends Binder {
	public AppService service;
	public ServiceCallback callback;
	
	public LocalBinder(AppService service) {
		this.service = service;
	}
	
	public void dispatchRefreshed() {
		// The callback must be set and must be an Activity, or this cast or the call on it fails.
		Activity activity = (Activity) callback;		
		activity.runOnUiThread( new BinderCallbackTask(this) );
	}
	
}
