/*
 * Collects the order id, mobile number and security text typed on the status screen, plus the
 * activity's securityKey, as intent extras. It then starts StatusResultActivity for a result.
 */
package com.lorlerix.app;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.lorlerix.R;

class StatusQueryClickListener implements View.OnClickListener {
    final StatusActivity activity;


    StatusQueryClickListener(StatusActivity activity) {
        this.activity = activity;
    }


    public void onClick(View v) {
        Intent intent = new Intent(activity, StatusResultActivity.class);
        intent.putExtra("OrderId", ((EditText) activity.findViewById(R.id.orderEditText)).getText().toString());
        intent.putExtra("Mobile", ((EditText) activity.findViewById(R.id.mobileEditText)).getText().toString());
        intent.putExtra("securityKey", activity.securityKey);
        intent.putExtra("SecurityText", ((EditText) activity.findViewById(R.id.securityText)).getText().toString());
        // The result comes back under request code 123. StatusShowResult sets RESULT_OK once a
        // result has been shown.
        activity.startActivityForResult(intent, 123);
    }
}
