/*
 * Moves from bank selection to PayActivity when clicked. It dims the button briefly, then copies
 * every customer detail held by the bank activity into the intent. It also adds the concert, its
 * time, the chosen bank type's id, the security token and the text the user typed. The result
 * comes back to the bank activity under request code 123.
 */
package com.lorlerix.app;

import android.content.Intent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.EditText;
import android.widget.Spinner;

import com.lorlerix.R;
import com.lorlerix.app.model.ConcertInfo;
import com.lorlerix.app.model.NamedId;
import com.lorlerix.app.model.Perk;

import java.util.ArrayList;

class BankNextListener implements View.OnClickListener {
    final BankActivity activity;
    final ConcertInfo concert;
    final Perk concertTime;
    final ArrayList bankTypes;
    final Spinner bankSpinner;

    BankNextListener(BankActivity activity, ConcertInfo concert, Perk concertTime, ArrayList bankTypes, Spinner bankSpinner) {
        this.activity = activity;
        this.concert = concert;
        this.concertTime = concertTime;
        this.bankTypes = bankTypes;
        this.bankSpinner = bankSpinner;
    }

    @Override
    public void onClick(View v) {
        // Animates opacity from full down to 0.8 as click feedback.
        AlphaAnimation clickAnimation = new AlphaAnimation(1f, 0.8f);
        v.startAnimation(clickAnimation);
        Intent intent = new Intent(activity, PayActivity.class);
        intent.putExtra("gender", activity.gender);
        intent.putExtra("firstName", activity.firstName);
        intent.putExtra("lastName", activity.lastName);
        intent.putExtra("mobile", activity.mobile);
        intent.putExtra("email", activity.email);
        intent.putExtra("boon", activity.boon);
        intent.putExtra("concert", concert);
        intent.putExtra("concertTime", concertTime);
        intent.putExtra("tickets", activity.tickets);
        // The list is raw, so each element is cast to NamedId. The spinner position indexes
        // bankTypes directly, so both must list the bank types in the same order.
        intent.putExtra("BankType", ((NamedId) bankTypes.get(bankSpinner.getSelectedItemPosition())).id);
        intent.putExtra("securityKey", activity.securityToken);
        // Reads the securityText field at click time, so the intent holds whatever is typed there
        // at that moment.
        intent.putExtra("SecurityText", ((EditText) activity.findViewById(R.id.securityText)).getText().toString());
        activity.startActivityForResult(intent, 123);
    }
}
