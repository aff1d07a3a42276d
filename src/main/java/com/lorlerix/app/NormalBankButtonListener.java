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
        AlphaAnimation animation1 = new AlphaAnimation(1f, 0.8f);
        v.startAnimation(animation1);
        activity.loadSecurityImage();
    }
}
