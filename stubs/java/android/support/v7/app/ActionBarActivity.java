// Stand-in for appcompat-v7's ActionBarActivity (no registry here serves appcompat-v7):
// a support-v4 FragmentActivity whose action bar is the platform's, wrapped in ActionBar.
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;

public class ActionBarActivity extends FragmentActivity
{
	private ActionBar supportActionBar;

	public ActionBar getSupportActionBar()
	{
		if(supportActionBar == null && getActionBar() != null)
			supportActionBar = new ActionBar(getActionBar());
		return supportActionBar;
	}
}
