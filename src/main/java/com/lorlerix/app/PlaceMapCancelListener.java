/*
 * Dialog button listener for the place map screen; its click handler is empty, so choosing the
 * button changes no state.
 */
package com.lorlerix.app;

import android.content.DialogInterface;

class PlaceMapCancelListener implements DialogInterface.OnClickListener {
    final PlaceMapActivity activity;

    PlaceMapCancelListener(PlaceMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
