/*
 * On a tap, starts a fade from full to 80% opacity on the tapped view and asks the status activity
 * to load its security image.
 */
package com.lorlerix.app;

import android.view.View;
import android.view.animation.AlphaAnimation;

class StatusCheckClickListener implements View.OnClickListener {
    final StatusActivity activity;

    StatusCheckClickListener(StatusActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        v.startAnimation(new AlphaAnimation(1F, 0.8F));
        activity.loadSecurityImage();
    }
}
