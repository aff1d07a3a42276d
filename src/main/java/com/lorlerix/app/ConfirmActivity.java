/*
 * Shows a waiting screen while ConfirmDataLoader runs on a background thread with the concert, the
 * chosen session and the buyer's form values from the launching intent. The confirm layout starts
 * hidden. The boon row is hidden when the caller sent hasBoon as false or left it out. When an
 * activity started from here returns RESULT_OK, its inWait extra is passed back to this activity's
 * caller, and this screen closes.
 */
package com.lorlerix.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lorlerix.R;
import com.lorlerix.app.model.ConcertInfo;
import com.lorlerix.app.model.Perk;
import com.branolia.fastapp.BackActivity;

import java.util.HashMap;

public class ConfirmActivity extends BackActivity {

    String tickets;
    int gender;
    String firstName;
    String lastName;
    String mobile;
    String email;
    String boon;
    String ticketCount;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == Activity.RESULT_OK) {
            Bundle bundle = new Bundle();
            // Only the inWait string is forwarded, and any other extras from the returning intent
            // are dropped.
            bundle.putString("inWait", intent.getExtras().getString("inWait"));
            Intent returnIntent = new Intent();
            returnIntent.putExtras(bundle);
            setResult(Activity.RESULT_OK, returnIntent);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm);
        findViewById(R.id.confirmLayout).setVisibility(View.GONE);

        ConcertInfo concert = (ConcertInfo)getIntent().getSerializableExtra("concert");
        Perk concertTime = (Perk)getIntent().getSerializableExtra("concertTime");
        ticketCount = getIntent().getStringExtra("ticketCount");
        tickets = getIntent().getStringExtra("tickets");
        // A missing gender extra defaults to 0.
        gender = getIntent().getIntExtra("gender", 0);
        firstName = getIntent().getStringExtra("firstName");
        lastName = getIntent().getStringExtra("lastName");
        mobile = getIntent().getStringExtra("mobile");
        email = getIntent().getStringExtra("email");
        boon = getIntent().getStringExtra("boon");

        if (!getIntent().getBooleanExtra("hasBoon", false)) {
            findViewById(R.id.boonLayout).setVisibility(View.GONE);
        }

        // Request values are read again from the intent rather than from the fields above. Gender
        // is sent as its decimal string, so 2 becomes "2".
        final HashMap params = new HashMap();
        params.put("tickets", getIntent().getStringExtra("tickets"));
        params.put("gender", Integer.toString(getIntent().getIntExtra("gender", 0)));
        params.put("firstName", getIntent().getStringExtra("firstName"));
        params.put("lastName", getIntent().getStringExtra("lastName"));
        params.put("mobile", getIntent().getStringExtra("mobile"));
        params.put("email", getIntent().getStringExtra("email"));
        params.put("boon", getIntent().getStringExtra("boon"));

        TextView waitTextView = (TextView)findViewById(R.id.waitTextView);
        waitTextView.setText("دریافت اطلاعات...");

        // The loader runs off the UI thread and receives this activity, the concert, the session
        // and the request map.
        Thread thread = new Thread(new ConfirmDataLoader(this, concert, concertTime, params));
        thread.start();
    }
}
