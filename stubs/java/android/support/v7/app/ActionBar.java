// Stand-in for appcompat-v7's ActionBar, under the obfuscated member names the app calls;
// each member hands on to the platform action bar.
package android.support.v7.app;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class ActionBar
{
	public static final int NAVIGATION_MODE_STANDARD = android.app.ActionBar.NAVIGATION_MODE_STANDARD;
	private final android.app.ActionBar actionBar;

	ActionBar(android.app.ActionBar actionBar)
	{
		this.actionBar = actionBar;
	}
	// background
	public void a(Drawable drawable)
	{
		actionBar.setBackgroundDrawable(drawable);
	}
	// elevation
	public void a(float elevation)
	{
		actionBar.setElevation(elevation);
	}
	// show home
	public void a(boolean show)
	{
		actionBar.setDisplayShowHomeEnabled(show);
	}
	// title
	public void a(int resId)
	{
		actionBar.setTitle(resId);
	}
	// home as up
	public void b(boolean up)
	{
		actionBar.setDisplayHomeAsUpEnabled(up);
	}
	// navigation mode
	public void b(int mode)
	{
		actionBar.setNavigationMode(mode);
	}
	// show title
	public void c(boolean show)
	{
		actionBar.setDisplayShowTitleEnabled(show);
	}
	// themed context
	public Context c()
	{
		return actionBar.getThemedContext();
	}
	// home button enabled
	public void d(boolean enabled)
	{
		actionBar.setHomeButtonEnabled(enabled);
	}
}
