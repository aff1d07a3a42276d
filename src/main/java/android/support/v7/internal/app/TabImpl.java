package android.support.v7.internal.app;

import android.graphics.drawable.Drawable;
import android.support.v7.app.ActionBar;
import android.view.View;

/**
 * A tab tied to one WindowDecorActionBar. The actionBar field must be set before select() is
 * called.
 */
public class TabImpl extends ActionBar.Tab
{
	private int position;
	private Drawable icon;
	private CharSequence text;
	private View customView;
	private ActionBar.TabListener callback;
	private CharSequence contentDescription;
	WindowDecorActionBar actionBar;

	@Override
	public CharSequence getContentDescription()
	{
		return this.contentDescription;
	}

	@Override
	public View getCustomView()
	{
		return this.customView;
	}

	@Override
	public Drawable getIcon()
	{
		return this.icon;
	}

	@Override
	public int getPosition()
	{
		return this.position;
	}

	public ActionBar.TabListener getCallback()
	{
		return this.callback;
	}

	@Override
	public CharSequence getText()
	{
		return this.text;
	}

	@Override
	public void select()
	{
		// Selection goes through the action bar, so its selectTab decides what follows, not the
		// tab.
		this.actionBar.selectTab(this);
	}
}
