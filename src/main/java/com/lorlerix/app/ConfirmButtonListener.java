/*
 * On click, starts NormalBankActivity with the buyer details and ticket choice copied from the
 * ConfirmRequestTask held by the given ShowConfirmRunnable. It also passes that runnable's banks
 * JSON text. The extra keys for the buyer and ticket fields are the same ones PayFormClickListener
 * puts on its intent.
 */
package com.lorlerix.app;

import android.content.Intent;
import android.view.View;

class ConfirmButtonListener implements View.OnClickListener {
    final ShowConfirmRunnable confirmTask;

    ConfirmButtonListener(ShowConfirmRunnable confirmTask) {
        this.confirmTask = confirmTask;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(confirmTask.task.activity, NormalBankActivity.class);
        intent.putExtra("gender", confirmTask.task.gender);
        intent.putExtra("firstName", confirmTask.task.firstName);
        intent.putExtra("lastName", confirmTask.task.lastName);
        intent.putExtra("mobile", confirmTask.task.mobile);
        intent.putExtra("email", confirmTask.task.email);
        intent.putExtra("boon", confirmTask.task.boon);
        intent.putExtra("concert", confirmTask.task.concert);
        intent.putExtra("concertTime", confirmTask.task.concertTime);
        intent.putExtra("concertPrice", confirmTask.task.concertPrice);
        intent.putExtra("ticketCount", confirmTask.task.ticketCount);
        // The banks value is the server's third reply element, re-serialised as JSON array text.
        intent.putExtra("banks", confirmTask.banks);
        confirmTask.task.activity.startActivity(intent);
    }
}
