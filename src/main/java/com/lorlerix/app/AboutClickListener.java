/*
 * When the bound view is clicked, opens the address in the site_url string resource in whichever
 * app handles viewing it.
 */
package com.lorlerix.app;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lorlerix.R;

class AboutClickListener implements View.OnClickListener {

	final AboutActivity activity;
	
	AboutClickListener(AboutActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(View v) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.site_url))));
	}

}
