/*
 * Keeps the running application in a static field set in onCreate. Its static helpers read that
 * field, so they only work after onCreate: string settings in a private preferences file, and this
 * app's package info, or null on failure.
 */
package com.branolia.fastapp;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;

public class FastApp extends Application
{
	public static FastApp instance;

	private static SharedPreferences getSettings()
	{
		return instance.getSharedPreferences("FastApp", MODE_PRIVATE);
	}
	public static String getSetting(String key)
	{
		return getSettings().getString(key, null);
	}
	public static void setSetting(String key, String value)
	{
		// Storing null deletes the key, so getSetting returns null for it again.
		if(value == null)
			getSettings().edit().remove(key).commit();
		else
			getSettings().edit().putString(key, value).commit();
	}
	public static PackageInfo getPackageInfo()
	{
		try
		{
			return instance.getPackageManager().getPackageInfo(instance.getPackageName(), 0);
		}
		catch(Exception exc)
		{
			return null;
		}
	}
	@Override
	public void onCreate()
	{
		super.onCreate();
		instance = this;
	}
}
