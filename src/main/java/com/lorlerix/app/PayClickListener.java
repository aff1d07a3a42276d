/*
 * Makes a click on its view act as the back key for PayActivity.
 */
package com.lorlerix.app;

import android.view.View;

class PayClickListener implements View.OnClickListener {
    final PayActivity activity;

    PayClickListener(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
