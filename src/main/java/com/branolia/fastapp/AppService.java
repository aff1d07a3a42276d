/*
 * Base class for a long-running service. The first start launches a worker thread and arms a
 * repeating alarm that sends a start to the same service class again. Subclasses supply runTask.
 * requestStop, which onDestroy also calls, only sets the stopRequested flag. refreshBinder
 * notifies a bound client through the binder made in onBind.
 */
package com.branolia.fastapp;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;

public abstract class AppService extends Service
{
	Thread thread;
	private LocalBinder binder;
	boolean stopRequested;
	
	private void scheduleAlarm()
	{
		Intent intent = new Intent(this, getClass());
		PendingIntent pIntent = PendingIntent.getService(this, 0, intent, 0);
		AlarmManager alarm = (AlarmManager)getSystemService(Context.ALARM_SERVICE);
		// Cancelling the matching pending intent first stops repeated calls from stacking alarms.
		// The first alarm fires about 5 s from now, then roughly every fifteen minutes.
		alarm.cancel(pIntent);
		alarm.setInexactRepeating(AlarmManager.ELAPSED_REALTIME,
			SystemClock.elapsedRealtime() + 5000,
			AlarmManager.INTERVAL_FIFTEEN_MINUTES, pIntent);
	}
	private void startWorker()
	{
		thread = BackgroundTask.startThread(new ServiceTask(this));
	}
	protected abstract void runTask() throws InterruptedException;
	public void refreshBinder()
	{
		if(binder != null && binder.callback != null)
			binder.dispatchRefreshed();
	}
	public void requestStop()
	{
		stopRequested = true;
	}
	@Override
	public IBinder onBind(Intent intent)
	{
		binder = new LocalBinder(this);
		return binder;
	}
	@Override
	public void onDestroy()
	{
		requestStop();
		super.onDestroy();
	}
	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		
        // A non-null thread marks the service as started, so later starts, including the alarm's,
        // skip both steps. START_STICKY asks the system to recreate the service if it is killed.
        if(thread == null)
        {
        	startWorker();
        	scheduleAlarm();
        }
        return START_STICKY;
    }
}
