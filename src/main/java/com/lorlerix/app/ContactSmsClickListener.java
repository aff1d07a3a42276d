/*
 * Opens a messaging app addressed to the contact_sms string resource through an smsto: URI with
 * ACTION_SENDTO, leaving the writing and sending to the user.
 */
package com.lorlerix.app;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lorlerix.R;

class ContactSmsClickListener implements View.OnClickListener {
    final ContactActivity activity;

    ContactSmsClickListener(ContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + activity.getString(R.string.contact_sms))));
    }
}
