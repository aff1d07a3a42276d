/*
 * Collects customer details in a form prefilled from saved settings and hands submission to
 * CustomerSubmitListener. When an activity started from here returns RESULT_OK, its "inWait" extra
 * is copied into this activity's own result and the activity finishes, passing the value back to
 * its caller. The "hasBoon" intent extra decides whether the boon field and its label appear.
 */
package com.lorlerix.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.lorlerix.R;
import com.branolia.fastapp.BackActivity;
import com.branolia.fastapp.FastApp;

public class CustomerActivity extends BackActivity {

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a RESULT_OK reply is passed on; the new result carries just the "inWait" string,
        // and finish() delivers it to whoever started this activity. Any other result code leaves
        // the form open.
        if (resultCode == Activity.RESULT_OK) {
            Bundle bundle = new Bundle();
            bundle.putString("inWait", intent.getExtras().getString("inWait"));
            Intent returnIntent = new Intent();
            returnIntent.putExtras(bundle);
            setResult(Activity.RESULT_OK, returnIntent);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // A toast is shown, then normal back handling closes the activity.
        showToast("لطفا صبر کنید ...");
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer);

        Spinner spinner = (Spinner)findViewById(R.id.spinner);
        // The empty first entry is index 0; the saved "gender" setting is read back as an index
        // into this array.
        String[] names = new String[] { "", "آقای", "خانم" };
        spinner.setAdapter(new ArrayAdapter(this,android.R.layout.simple_spinner_dropdown_item, names));

        // Any failure while restoring, such as Integer.valueOf on a missing or non-numeric gender
        // setting, is swallowed so the form still opens; fields set before the failure keep their
        // values.
        try {

            TextView firstnameEditText = (TextView)findViewById(R.id.firstnameEditText);
            firstnameEditText.setText(FastApp.getSetting("firstName"));
            TextView lastnameEditText = (TextView)findViewById(R.id.lasttnameEditText);
            lastnameEditText.setText(FastApp.getSetting("lastName"));
            TextView mobileEditText = (TextView)findViewById(R.id.mobileEditText);
            mobileEditText.setText(FastApp.getSetting("mobile"));
            TextView emailEditText = (TextView)findViewById(R.id.emailEditText);
            emailEditText.setText(FastApp.getSetting("email"));
            spinner.setSelection(Integer.valueOf(FastApp.getSetting("gender")));
        } catch (Exception ex) {

        }

        // hide the boon fields when not needed
        if (!getIntent().getBooleanExtra("hasBoon", false)) {
            // The extra defaults to false, so both the input and its label are hidden unless the
            // caller passes hasBoon as true.
            View boonEditText = findViewById(R.id.boonEditText);
            boonEditText.setVisibility(View.GONE);
            View boonText = findViewById(R.id.boonText);
            boonText.setVisibility(View.GONE);
        }

        // fix layout in API level 17+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // setLayoutDirection exists only from API 17, which the version check guards; mobile,
            // email and boon inputs are forced left-to-right whatever the surrounding layout
            // direction.
            View view = findViewById(R.id.mobileEditText);
            view.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            view = findViewById(R.id.emailEditText);
            view.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            view = findViewById(R.id.boonEditText);
            view.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }

        Button button = (Button)findViewById(R.id.button);
        // The listener gets the spinner as well as the activity so it can read the chosen title on
        // submit.
        button.setOnClickListener(new CustomerSubmitListener(this, spinner));
    }

}
