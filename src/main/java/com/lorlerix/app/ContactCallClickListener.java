/*
 * Opens the phone dialer with the number from the contact_phone string resource filled in as a
 * tel: URI. ACTION_DIAL does not place the call, so the user still confirms it.
 */
package com.lorlerix.app;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lorlerix.R;

class ContactCallClickListener implements View.OnClickListener {
    final ContactActivity activity;

    ContactCallClickListener(ContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + activity.getString(R.string.contact_phone))));
    }
}
