package com.lorlerix.app;

import android.os.Bundle;
import android.widget.TextView;

import com.lorlerix.R;
import com.branolia.fastapp.BackActivity;
import com.branolia.fastapp.FastApp;

public class AboutActivity extends BackActivity
{
	@Override
	protected void onCreate(Bundle paramBundle)
	{
		super.onCreate(paramBundle);
		setContentView(R.layout.activity_about);
		TextView localTextView = (TextView)findViewById(R.id.nameTextView);
		localTextView
				.setText("سامانه بلیت\n\nفروش آنلاین بلیت کنسرت، تئاتر و همایش\n\nنسخه "
						+ FastApp.getPackageInfo().versionName);
		localTextView.setOnClickListener(new AboutClickListener(this));
	}
}
