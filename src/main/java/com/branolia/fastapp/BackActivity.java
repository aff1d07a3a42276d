/*
 * Activity base that shows an up arrow in the action bar and closes the activity when the arrow is
 * tapped, passing every other menu item to the parent class.
 */
package com.branolia.fastapp;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;

public class BackActivity extends BaseActivity
{
	private void setupBackButton()
	{
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);
		actionBar.setDisplayShowHomeEnabled(true);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setupBackButton();
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean result = true;
		switch(item.getItemId())
		{
		// The up arrow reports android.R.id.home. Finishing the activity returns to the one
		// beneath it.
		case android.R.id.home:
			finish();
			break;
		default:
			result = super.onOptionsItemSelected(item);
			break;
		}
		return result;
	}
}
