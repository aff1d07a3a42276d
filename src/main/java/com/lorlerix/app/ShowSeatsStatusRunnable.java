package com.lorlerix.app;

import android.view.View;
import android.widget.TextView;

import com.lorlerix.R;

class ShowSeatsStatusRunnable implements Runnable {
    final LoadSeatsRunnable owner;
    final String s;

    ShowSeatsStatusRunnable(LoadSeatsRunnable owner, String s) {
        this.owner = owner;
        this.s = s;
    }

    @Override
    public void run() {
        owner.activity.findViewById(R.id.waitPprogressBar).setVisibility(View.GONE);
        ((TextView) owner.activity.findViewById(R.id.waitTextView)).setText(s);
    }
}
