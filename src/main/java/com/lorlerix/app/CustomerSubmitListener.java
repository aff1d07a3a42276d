/*
 * Validates the customer form on click, checking gender, last name, mobile and email in that
 * order, and shows one toast for the first failure. On success, it saves the fields to settings
 * and starts ConfirmActivity for a result. It forwards the form values together with the booking
 * extras received in the incoming intent. First name and boon are not validated.
 */
package com.lorlerix.app;

import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.lorlerix.R;
import com.lorlerix.app.model.ConcertInfo;
import com.lorlerix.app.model.Perk;
import com.branolia.fastapp.FastApp;
import com.branolia.fastapp.StringUtils;

import java.util.regex.Pattern;

class CustomerSubmitListener implements android.view.View.OnClickListener {
    final CustomerActivity activity;
    final Spinner spinner;

    CustomerSubmitListener(CustomerActivity activity, Spinner spinner)
    {
        this.activity = activity;
        this.spinner = spinner;
    }

    @Override
    public void onClick(View view) {
        // Spinner position 0 counts as no choice; any later position is accepted and stored as its
        // number.
        int gender = spinner.getSelectedItemPosition();
        String firstName = ((TextView)activity.findViewById(R.id.firstnameEditText)).getText().toString().trim();
        String lastName = ((TextView)activity.findViewById(R.id.lasttnameEditText)).getText().toString().trim();
        String mobile = ((TextView)activity.findViewById(R.id.mobileEditText)).getText().toString().trim();
        String email = ((TextView)activity.findViewById(R.id.emailEditText)).getText().toString().trim();
        String boon = ((TextView)activity.findViewById(R.id.boonEditText)).getText().toString().trim();
        // These extras are read on every click but forwarded only when validation passes.
        ConcertInfo concert = (ConcertInfo)activity.getIntent().getSerializableExtra("concert");
        Perk concertTime = (Perk)activity.getIntent().getSerializableExtra("concertTime");
        String ticketCount = activity.getIntent().getStringExtra("ticketCount");
        String tickets = activity.getIntent().getStringExtra("tickets");
        Intent intent;
        if(gender < 1)
        {
            activity.showToast("لطفا جنسیت را انتخاب کنید");
        } else
        if(StringUtils.isEmpty(lastName))
        {
            activity.showToast("لطفا نام خانوادگی را انتخاب کنید");
        } else
        if(StringUtils.isEmpty(mobile))
        {
            activity.showToast("لطفا تلفن همراه را وارد کنید");
        } else
        if(!Pattern.compile("^0?9[0-9]{9}$").matcher(mobile).matches())
        {
            activity.showToast("تلفن همراه وارد شده معتبر نیست");
        } else
        if(!StringUtils.isEmpty(email) && !android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches())
        {
            activity.showToast("ایمیل وارد شده معتبر نیست");
        } else
        {
            // Values are saved before the confirmation screen opens, so they persist even if that
            // step is abandoned.
            FastApp.setSetting("gender", Integer.toString(gender));
            FastApp.setSetting("firstName", firstName);
            FastApp.setSetting("lastName", lastName);
            FastApp.setSetting("mobile", mobile);
            FastApp.setSetting("email", email);
            intent = new Intent(activity, ConfirmActivity.class);
            intent.putExtra("gender", gender);
            intent.putExtra("firstName", firstName);
            intent.putExtra("lastName", lastName);
            intent.putExtra("mobile", mobile);
            intent.putExtra("email", email);
            intent.putExtra("hasBoon", activity.getIntent().getBooleanExtra("hasBoon", false));
            intent.putExtra("placeRoomPart", activity.getIntent().getStringExtra("placeRoomPart"));
            intent.putExtra("boon", boon);
            intent.putExtra("concert", concert);
            intent.putExtra("concertTime", concertTime);
            intent.putExtra("ticketCount", ticketCount);
            intent.putExtra("tickets", tickets);
            // Started for a result with request code 123.
            activity.startActivityForResult(intent, 123);
        }
    }
}
