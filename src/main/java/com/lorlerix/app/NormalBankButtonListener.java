/*
 * Reacts to a tap by fading the tapped view briefly to 80% opacity and then asking the owning
 * NormalBankActivity to load its security image.
 */
package com.lorlerix.app;

import android.view.View;
import android.view.animation.AlphaAnimation;

class NormalBankButtonListener implements View.OnClickListener {
    final NormalBankActivity activity;

    NormalBankButtonListener(NormalBankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AlphaAnimation clickAnimation = new AlphaAnimation(1f, 0.8f);
        v.startAnimation(clickAnimation);
        activity.loadSecurityImage();
    }
}
