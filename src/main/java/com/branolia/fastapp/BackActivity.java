package com.branolia.fastapp;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;

public class BackActivity extends BaseActivity
{
	private void setupBackButton()
	{
		ActionBar actionBar = getSupportActionBar();
		actionBar.b(true);
		actionBar.d(true);
		actionBar.a(true);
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
