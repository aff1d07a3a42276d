// Stand-in for appcompat-v7's action bar implementation: selectTab(tab) selects the tab.
package android.support.v7.internal.app;

import android.support.v7.app.ActionBar;

public class WindowDecorActionBar
{
	ActionBar.Tab selectedTab;

	/**
	 * Only records the tab, unlike appcompat, which also calls tab listeners.
	 */
	public void selectTab(ActionBar.Tab tab)
	{
		selectedTab = tab;
	}
}
