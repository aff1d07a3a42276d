/*
 * Shows the about screen: a fixed Persian text followed by the installed version name from
 * FastApp.getPackageInfo(), and taps on that text go to AboutClickListener.
 */
package com.lorlerix.app;

import android.os.Bundle;
import android.widget.TextView;

import com.lorlerix.R;
import com.branolia.fastapp.BackActivity;
import com.branolia.fastapp.FastApp;

public class AboutActivity extends BackActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		TextView nameTextView = (TextView)findViewById(R.id.nameTextView);
		nameTextView
				.setText("سامانه بلیت\n\nفروش آنلاین بلیت کنسرت، تئاتر و همایش\n\nنسخه "
						+ FastApp.getPackageInfo().versionName);
		nameTextView.setOnClickListener(new AboutClickListener(this));
	}
}
