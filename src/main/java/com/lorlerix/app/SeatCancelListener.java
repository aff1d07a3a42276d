/*
 * Dialog button listener tied to a seat view; its click handler is empty, so the seat selection
 * stays as it was.
 */
package com.lorlerix.app;

import android.content.DialogInterface;

class SeatCancelListener implements DialogInterface.OnClickListener {
    final SeatView view;

    SeatCancelListener(SeatView view) {
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
