/*
 * Activity base for the app. On creation it colours the action bar, removes its shadow, clears the
 * platform's permanent-menu-key flag and forces right-to-left layout. It also offers helpers for
 * showing a dialog and a toast.
 */
package com.branolia.fastapp;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.reflect.Field;

public class BaseActivity extends ActionBarActivity
{
	static Object toastLock = new Object();
	static Toast toast;
	private void disablePermanentMenuKey()
	{
		try
		{
			ViewConfiguration config = ViewConfiguration.get(this);
	        // The field is private to ViewConfiguration, so it is reached through reflection. Any
	        // failure, such as the field being absent, is ignored and the platform default stays.
	        Field sHasPermanentMenuKey = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
	        if(sHasPermanentMenuKey != null)
	        {
	            sHasPermanentMenuKey.setAccessible(true);
	            sHasPermanentMenuKey.setBoolean(config, false);
	        }
		}
		catch(Exception exc) {}
	}
	private void setRtlLayout()
	{
		try
		{
			// setLayoutDirection exists only from API 17 (JELLY_BEAN_MR1), so older devices keep
			// their default direction.
			if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1)
			{
				View view = getWindow().getDecorView();
				view.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
			}
		}
		catch(Exception exc) {}
	}
	public void showDialog(String title, String message)
	{
		try
		{
			// Any error while building or showing the dialog is caught and ignored, so nothing is
			// shown.
			new AlertDialog.Builder(this)
				.setMessage(message)
				.setTitle(title)
				.setCancelable(true)
				.setPositiveButton("OK", new ActivityDialogListener(this))
				.show();
		}
		catch(Exception exc) {}
	}
	public void showToast(String message)
	{
		synchronized(toastLock)
		{
			// toast and toastLock are static, so every activity shares them. Cancelling the
			// previous toast lets a new message replace it instead of waiting behind it.
			if(toast != null) toast.cancel();
			toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
			toast.show();
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		ActionBar actionBar = getSupportActionBar();
		actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ff9a0a03")));
		actionBar.setElevation(0.0f);
		disablePermanentMenuKey();
		setRtlLayout();
	}
	@Override
	public void setContentView(int layoutResID)
	{
		super.setContentView(layoutResID);
	}
	public void setFonts(View v)
	{
		try
		{
			if(v instanceof ViewGroup)
			{
				for(int i = 0; i < ((ViewGroup)v).getChildCount(); i++)
					setFonts(((ViewGroup)v).getChildAt(i));
			}
			else if(v instanceof TextView || !(v instanceof Button)) {}
		}
		catch(Exception exc) {}
	}
}
