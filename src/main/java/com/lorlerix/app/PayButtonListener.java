/*
 * Bundles the buyer's details and the chosen concert, time and price into an Intent and opens
 * NormalPayActivity for a result when the pay button is tapped. Most values are fixed when the
 * listener is built. The selected bank, the security key and the typed security text are read from
 * the spinner and the activity at tap time.
 */
package com.lorlerix.app;

import android.content.Intent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.EditText;
import android.widget.Spinner;

import com.lorlerix.R;
import com.lorlerix.app.model.NamedId;
import com.lorlerix.app.model.ConcertInfo;
import com.lorlerix.app.model.Perk;
import com.lorlerix.app.model.Performance;

import java.util.ArrayList;

class PayButtonListener implements View.OnClickListener {
    final NormalBankActivity activity;
    final int gender;
    final String firstName;
    final String lastName;
    final String mobile;
    final String email;
    final String boon;
    final ConcertInfo concert;
    final Perk concertTime;
    final Performance concertPrice;
    final String ticketCount;
    /**
     * Raw list whose items are cast to NamedId; its order must match the spinner's items, because
     * the spinner's position indexes into it.
     */
    final ArrayList banks;
    final Spinner spinner;

    PayButtonListener(NormalBankActivity activity, int gender, String firstName, String lastName, String mobile, String email, String boon, ConcertInfo concert, Perk concertTime, Performance concertPrice, String ticketCount, ArrayList banks, Spinner spinner) {
        this.activity = activity;
        this.gender = gender;
        this.firstName = firstName;
        this.lastName = lastName;
        this.mobile = mobile;
        this.email = email;
        this.boon = boon;
        this.concert = concert;
        this.concertTime = concertTime;
        this.concertPrice = concertPrice;
        this.ticketCount = ticketCount;
        this.banks = banks;
        this.spinner = spinner;
    }

    @Override
    public void onClick(View v) {
        AlphaAnimation clickAnimation = new AlphaAnimation(1f, 0.8f);
        v.startAnimation(clickAnimation);
        // The extra keys are plain string literals, so NormalPayActivity must read them with
        // exactly these names and types.
        Intent intent = new Intent(activity, NormalPayActivity.class);
        intent.putExtra("gender", gender);
        intent.putExtra("firstName", firstName);
        intent.putExtra("lastName", lastName);
        intent.putExtra("mobile", mobile);
        intent.putExtra("email", email);
        intent.putExtra("boon", boon);
        intent.putExtra("concert", concert);
        intent.putExtra("concertTime", concertTime);
        intent.putExtra("concertPrice", concertPrice);
        intent.putExtra("ticketCount", ticketCount);
        // With nothing selected, getSelectedItemPosition returns -1 and banks.get throws
        // IndexOutOfBoundsException, as it does for an empty list.
        intent.putExtra("BankType", ((NamedId) banks.get(spinner.getSelectedItemPosition())).id);
        // Read from the activity on each tap, so it reflects the key the activity holds at that
        // moment, not at construction.
        intent.putExtra("securityKey", activity.securityKey);
        intent.putExtra("SecurityText", ((EditText) activity.findViewById(R.id.securityText)).getText().toString());
        // The result returns to the activity's onActivityResult tagged with request code 123.
        activity.startActivityForResult(intent, 123);
    }
}
