/*
 * Binds an Activity to a service and hands the LocalBinder's service to the callback once
 * connected, reusing the binder on later connect calls. It also installs the callback on the
 * binder so refresh dispatches reach the Activity, and clears both on disconnect.
 */
package com.branolia.fastapp;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

public class ServiceConnector implements ServiceConnection {
	public LocalBinder binder;
	
	public ServiceCallback callback;
	
	public ServiceConnector(ServiceCallback callback) {
		this.callback = callback;
	}

	public void connect(Class serviceClass) {
		// The callback must be an Activity, since it supplies the context to bind with and the UI
		// thread.
		Activity activity = (Activity)callback;
		if (binder == null) {
			Intent intent = new Intent(activity, serviceClass);
			// Binding on the application context keeps the binding independent of this Activity's
			// lifetime.
			activity.getApplicationContext().bindService(intent, this, Context.BIND_AUTO_CREATE);
		}
		else {
			// already connected
			activity.runOnUiThread( new ServiceConnectedTask(this) );
		}
	}

	@Override
	public void onServiceConnected(ComponentName className, IBinder service) {
		// binder returned by the service
        LocalBinder b = (LocalBinder) service;
        // A cast of null stays null, so this skips setup when no binder arrives.
        if (b != null) {
        	binder = b;
        	binder.callback = callback;
        	callback.onConnected(binder.service);
        }
	}

	@Override
	public void onServiceDisconnected(ComponentName className) {
		binder.callback = null;
		binder = null;
	}

}
