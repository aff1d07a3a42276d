/*
 * Validates the buyer form on NormalCustomerActivity. If every check passes, it saves the entered
 * details as app settings and starts NormalConfirmActivity with them. The intent also carries the
 * concert, session, price, ticket count and the incoming hasBoon flag. The checks run in a fixed
 * order and stop at the first failure, showing a fixed toast message. The order is: gender
 * selected, last name present, mobile present, mobile format, and email format when an email is
 * given. First name and boon are passed on without any check.
 */
package com.lorlerix.app;

import android.content.Intent;
import android.util.Patterns;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.lorlerix.R;
import com.lorlerix.app.model.ConcertInfo;
import com.lorlerix.app.model.Perk;
import com.lorlerix.app.model.Performance;
import com.branolia.fastapp.FastApp;
import com.branolia.fastapp.StringUtils;

import java.util.regex.Pattern;

class PayFormClickListener implements View.OnClickListener {
    final NormalCustomerActivity activity;
    final Spinner genderSpinner;
    final ConcertInfo concert;
    final Perk concertTime;
    final Performance concertPrice;
    final String ticketCount;

    PayFormClickListener(NormalCustomerActivity activity, Spinner genderSpinner, ConcertInfo concert, Perk concertTime, Performance concertPrice, String ticketCount) {
        this.activity = activity;
        this.genderSpinner = genderSpinner;
        this.concert = concert;
        this.concertTime = concertTime;
        this.concertPrice = concertPrice;
        this.ticketCount = ticketCount;
    }

    @Override
    public void onClick(View v) {
        // Spinner position 0 counts as no selection, so a valid gender is 1 or higher.
        int gender = genderSpinner.getSelectedItemPosition();
        // Every field is trimmed, so input made only of spaces counts as empty.
        String firstName = ((TextView) activity.findViewById(R.id.firstnameEditText)).getText().toString().trim();
        String lastName = ((TextView) activity.findViewById(R.id.lasttnameEditText)).getText().toString().trim();
        String mobile = ((TextView) activity.findViewById(R.id.mobileEditText)).getText().toString().trim();
        String email = ((TextView) activity.findViewById(R.id.emailEditText)).getText().toString().trim();
        String boon = ((TextView) activity.findViewById(R.id.boonEditText)).getText().toString().trim();

        if (gender < 1) {
            activity.showToast("\u0644\u0637\u0641\u0627 \u062c\u0646\u0633\u06cc\u062a \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u06cc\u062f");
        } else if (StringUtils.isEmpty(lastName)) {
            activity.showToast("\u0644\u0637\u0641\u0627 \u0646\u0627\u0645 \u062e\u0627\u0646\u0648\u0627\u062f\u06af\u06cc \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u06cc\u062f");
        } else if (StringUtils.isEmpty(mobile)) {
            activity.showToast("\u0644\u0637\u0641\u0627 \u062a\u0644\u0641\u0646 \u0647\u0645\u0631\u0627\u0647 \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f");
        } else if (!Pattern.compile("^0?9[0-9]{9}$").matcher(mobile).matches()) {
            activity.showToast("\u062a\u0644\u0641\u0646 \u0647\u0645\u0631\u0627\u0647 \u0648\u0627\u0631\u062f \u0634\u062f\u0647 \u0645\u0639\u062a\u0628\u0631 \u0646\u06cc\u0633\u062a");
        } else if (!StringUtils.isEmpty(email) && !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            activity.showToast("\u0627\u06cc\u0645\u06cc\u0644 \u0648\u0627\u0631\u062f \u0634\u062f\u0647 \u0645\u0639\u062a\u0628\u0631 \u0646\u06cc\u0633\u062a");
        } else {
            // Settings are written only after all checks pass; gender is stored as a string, and
            // boon is not stored.
            FastApp.setSetting("gender", Integer.toString(gender));
            FastApp.setSetting("firstName", firstName);
            FastApp.setSetting("lastName", lastName);
            FastApp.setSetting("mobile", mobile);
            FastApp.setSetting("email", email);

            Intent intent = new Intent(activity, NormalConfirmActivity.class);
            intent.putExtra("gender", gender);
            intent.putExtra("firstName", firstName);
            intent.putExtra("lastName", lastName);
            intent.putExtra("mobile", mobile);
            intent.putExtra("email", email);
            // The hasBoon flag is copied from this activity's own intent and defaults to false.
            intent.putExtra("hasBoon", activity.getIntent().getBooleanExtra("hasBoon", false));
            intent.putExtra("boon", boon);
            intent.putExtra("concert", concert);
            intent.putExtra("concertTime", concertTime);
            intent.putExtra("concertPrice", concertPrice);
            intent.putExtra("ticketCount", ticketCount);
            activity.startActivity(intent);
        }
    }
}
