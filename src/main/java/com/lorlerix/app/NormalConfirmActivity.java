/*
 * Shows a wait message while a background thread confirms the order. It reads the concert,
 * session, price, ticket count and customer extras. It then copies the customer fields into a
 * string map keyed by parameter name and starts ConfirmRequestTask with both the map and the
 * separate values. The boon row is hidden unless hasBoon is true.
 */
package com.lorlerix.app;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lorlerix.R;
import com.lorlerix.app.model.ConcertInfo;
import com.lorlerix.app.model.Perk;
import com.lorlerix.app.model.Performance;
import com.branolia.fastapp.BackActivity;

import java.util.HashMap;

public class NormalConfirmActivity extends BackActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_normal_confirm);

		final ConcertInfo concert = (ConcertInfo) getIntent()
				.getSerializableExtra("concert");

		final Perk concertTime = (Perk) getIntent()
				.getSerializableExtra("concertTime");

		final Performance concertPrice = (Performance) getIntent()
				.getSerializableExtra("concertPrice");

		final String ticketCount = getIntent().getStringExtra("ticketCount");
		final int gender = getIntent().getIntExtra("gender", 0);
		final String firstName = getIntent().getStringExtra("firstName");
		final String lastName = getIntent().getStringExtra("lastName");
		final String mobile = getIntent().getStringExtra("mobile");
		final String email = getIntent().getStringExtra("email");
		final String boon = getIntent().getStringExtra("boon");

		// The default of false means an absent hasBoon extra also hides the row.
		if (!getIntent().getBooleanExtra("hasBoon", false))
			findViewById(R.id.boonLayout).setVisibility(View.GONE);

		HashMap<String, String> params = new HashMap<String, String>();

		// Gender is sent as a decimal string, and a missing extra gives "0".
		params.put("gender",
				Integer.toString(getIntent().getIntExtra("gender", 0)));
		params.put("firstName", getIntent().getStringExtra("firstName"));
		params.put("lastName", getIntent().getStringExtra("lastName"));
		params.put("mobile", getIntent().getStringExtra("mobile"));
		params.put("email", getIntent().getStringExtra("email"));
		// Absent string extras go into the map as null values.
		params.put("boon", getIntent().getStringExtra("boon"));

		((TextView) findViewById(R.id.waitTextView))
				.setText("دریافت اطلاعات...");

		// The request runs off the UI thread, and the task receives this activity so it can act on
		// this screen.
		new Thread(new ConfirmRequestTask(this, concert, concertTime, concertPrice, ticketCount,
				params, gender, firstName, lastName, mobile, email, boon)).start();
	}
}
