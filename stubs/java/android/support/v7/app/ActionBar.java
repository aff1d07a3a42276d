// Stand-in for appcompat-v7's ActionBar: each member the app calls hands on to the
// platform action bar; Tab and TabListener are the types that TabImpl builds on.
package android.support.v7.app;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Unlike appcompat's abstract ActionBar, this class is concrete and only forwards to the platform
 * bar.
 */
public class ActionBar
{
	public static final int NAVIGATION_MODE_STANDARD = android.app.ActionBar.NAVIGATION_MODE_STANDARD;
	private final android.app.ActionBar actionBar;

	ActionBar(android.app.ActionBar actionBar)
	{
		this.actionBar = actionBar;
	}
	public void setBackgroundDrawable(Drawable drawable)
	{
		actionBar.setBackgroundDrawable(drawable);
	}
	public void setElevation(float elevation)
	{
		actionBar.setElevation(elevation);
	}
	public void setDisplayShowHomeEnabled(boolean show)
	{
		actionBar.setDisplayShowHomeEnabled(show);
	}
	public void setTitle(int resId)
	{
		actionBar.setTitle(resId);
	}
	public void setDisplayHomeAsUpEnabled(boolean up)
	{
		actionBar.setDisplayHomeAsUpEnabled(up);
	}
	public void setNavigationMode(int mode)
	{
		actionBar.setNavigationMode(mode);
	}
	public void setDisplayShowTitleEnabled(boolean show)
	{
		actionBar.setDisplayShowTitleEnabled(show);
	}
	public Context getThemedContext()
	{
		return actionBar.getThemedContext();
	}
	public void setHomeButtonEnabled(boolean enabled)
	{
		actionBar.setHomeButtonEnabled(enabled);
	}

	public abstract static class Tab
	{
		public abstract int getPosition();
		public abstract Drawable getIcon();
		public abstract CharSequence getText();
		public abstract View getCustomView();
		public abstract void select();
		public abstract CharSequence getContentDescription();
	}

	public interface TabListener
	{
	}
}
