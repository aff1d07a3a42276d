/*
 * Opens a map app at the contact_location string resource sent as a geo: URI, so that resource
 * must hold a value a geo: URI accepts, such as latitude,longitude.
 */
package com.lorlerix.app;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lorlerix.R;

class ContactMapClickListener implements View.OnClickListener {
    final ContactActivity activity;

    ContactMapClickListener(ContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + activity.getString(R.string.contact_location))));
    }
}
