/*
 * Static access points to the application's notification, telephony and location system services,
 * all obtained through FastApp.instance's application context. getBestLocation and
 * showNotification build on these getters.
 */
package com.branolia.fastapp;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.telephony.TelephonyManager;

import java.io.Serializable;
import java.util.List;

public class SystemServiceHelper {

    /**
     * Returns the first non-null last known fix in provider order, not the most accurate one; null
     * when no provider has one.
     */
    public static Location getBestLocation() {
    	LocationManager mgr = getLocationManager();
        Location bestLocation = null;
        // false includes disabled providers, whose older cached fixes may still be returned.
        List<String> providers = mgr.getProviders(false);
        for (String provider: providers) {
        	bestLocation = mgr.getLastKnownLocation(provider);
        	if (bestLocation != null)
        		break;
        }
        return bestLocation;
    }
    
	/**
	 * data is both the PendingIntent request code and the notification id, so with the same
	 * activityName a repeat call replaces the earlier notification and its extras.
	 */
	public static void showNotification(String title, String text,
			String activityName,
			Serializable item,
			int data,
			int icon, boolean notify, Class toClass) {
		Intent intent = new Intent(FastApp.instance.getApplicationContext(), toClass);
		intent.putExtra("item", item);
		intent.putExtra("id", data);
		// FLAG_UPDATE_CURRENT makes an existing pending intent with the same request code take
		// this intent's new extras.
		PendingIntent pendingIntent = PendingIntent.getActivity(FastApp.instance.getApplicationContext(), data, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		Notification notification = new Notification(icon, title, System.currentTimeMillis());
		// Sound needs both the notify argument and the stored setting equal to "1"; a missing
		// setting means silence.
		if (notify && "1".equals(FastApp.getSetting("soundCheckBox")))
			notification.defaults |= Notification.DEFAULT_SOUND;
		notification.defaults |= Notification.DEFAULT_LIGHTS;
		// Auto-cancel removes the notification once tapped.
		notification.flags |= (Notification.FLAG_AUTO_CANCEL | Notification.FLAG_SHOW_LIGHTS);
		notification.setLatestEventInfo(FastApp.instance.getApplicationContext(), title, text, pendingIntent);
		SystemServiceHelper.getNotificationManager().notify(activityName, data, notification);
	}
    
	public static NotificationManager getNotificationManager() {
		return (NotificationManager) FastApp.instance.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
	}
	
	public static TelephonyManager getTelephonyManager() {
        return (TelephonyManager) FastApp.instance.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
	}
	
	public static LocationManager getLocationManager() {
		return (LocationManager) FastApp.instance.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
	}
	
}
