/*
 * Makes a click on the bound view act like the back key, leaving NormalPayActivity as pressing
 * back would.
 */
package com.lorlerix.app;

import android.view.View;

class NormalPayClickListener implements View.OnClickListener {
    final NormalPayActivity activity;

    NormalPayClickListener(NormalPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
