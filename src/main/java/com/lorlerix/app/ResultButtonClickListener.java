/*
 * Finishes the activity reached through the result's parent when the bound button is clicked.
 */
package com.lorlerix.app;

import android.view.View;

class ResultButtonClickListener implements View.OnClickListener {
    final StatusShowResult result;

    ResultButtonClickListener(StatusShowResult result) {
        this.result = result;
    }

    public void onClick(View v) {
        result.parent.activity.finish();
    }
}
