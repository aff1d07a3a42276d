package com.lorlerix.app;

import android.view.View;
import android.widget.TextView;

import com.lorlerix.R;

class ShowStatusRunnable implements Runnable {
    final PurchaseRunnable owner;
    final String str1;

    ShowStatusRunnable(PurchaseRunnable owner, String str1) {
        this.owner = owner;
        this.str1 = str1;
    }

    @Override
    public void run() {
        owner.activity.findViewById(R.id.progressBar).setVisibility(View.GONE);
        TextView tv = (TextView) owner.activity.findViewById(R.id.textView);
        tv.setText(str1);
    }
}
