/*
 * Reacts to a tap on a bank button by fading the tapped view briefly to 80% opacity and then
 * asking the owning BankActivity to load its security image.
 */
package com.lorlerix.app;

import android.view.View;
import android.view.animation.AlphaAnimation;

class BankButtonListener implements View.OnClickListener {
    final BankActivity activity;

    BankButtonListener(BankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AlphaAnimation clickAnimation = new AlphaAnimation(1f, 0.8f);
        v.startAnimation(clickAnimation);
        activity.loadSecurityImage();
    }
}
