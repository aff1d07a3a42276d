/*
 * Shows the contact screen and wires its call button, SMS button and map view to separate click
 * listeners, each given this activity.
 */
package com.lorlerix.app;

import android.os.Bundle;

import com.lorlerix.R;
import com.branolia.fastapp.BackActivity;

public class ContactActivity extends BackActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);

        findViewById(R.id.callButton).setOnClickListener(new ContactCallClickListener(this));

        findViewById(R.id.smsButton).setOnClickListener(new ContactSmsClickListener(this));

        // The map view itself is the tap target.
        findViewById(R.id.mapView).setOnClickListener(new ContactMapClickListener(this));
    }

}
