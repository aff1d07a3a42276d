/*
 * Collects customer details before payment. It prefills name, mobile, email and gender from
 * FastApp settings and hides the boon fields unless hasBoon is set. It also wires the button to
 * PayFormClickListener with the concert, session, price and ticket count from the Intent. The
 * form's scroll view is hidden behind a wait message while FetchTicketTask runs on a new thread.
 */
package com.lorlerix.app;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.lorlerix.R;
import com.lorlerix.app.model.ConcertInfo;
import com.lorlerix.app.model.Perk;
import com.lorlerix.app.model.Performance;
import com.branolia.fastapp.BackActivity;
import com.branolia.fastapp.FastApp;

public class NormalCustomerActivity extends BackActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_normal_customer);

		Spinner spinner = (Spinner) findViewById(R.id.spinner);

		// Position 0 is blank, so the spinner index doubles as the gender code (0 unset, 1 and 2
		// the two titles).
		String[] items = new String[] { "", "آقای", "خانم" };

		spinner.setAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_dropdown_item, items));

		// One try covers every prefill step, so an exception stops the ones after it. For example,
		// a non-numeric gender setting makes Integer.valueOf throw and leaves the selection at 0,
		// while the text fields stay filled.
		try {
			((TextView) findViewById(R.id.firstnameEditText)).setText(FastApp
					.getSetting("firstName"));
			((TextView) findViewById(R.id.lasttnameEditText)).setText(FastApp
					.getSetting("lastName"));
			((TextView) findViewById(R.id.mobileEditText)).setText(FastApp
					.getSetting("mobile"));
			((TextView) findViewById(R.id.emailEditText)).setText(FastApp
					.getSetting("email"));

			// The stored gender is used directly as the spinner position, so only 0 to 2 are
			// valid.
			spinner.setSelection(Integer.valueOf(FastApp.getSetting("gender")));
		} catch (Exception e) {

		}

		if (!getIntent().getBooleanExtra("hasBoon", false)) {
			findViewById(R.id.boonEditText).setVisibility(View.GONE);
			findViewById(R.id.boonText).setVisibility(View.GONE);
		}

		// force LTR direction on the mobile, email and boon fields on API 17 and above
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
			findViewById(R.id.mobileEditText).setLayoutDirection(
					View.LAYOUT_DIRECTION_LTR);
			findViewById(R.id.emailEditText).setLayoutDirection(
					View.LAYOUT_DIRECTION_LTR);
			findViewById(R.id.boonEditText).setLayoutDirection(
					View.LAYOUT_DIRECTION_LTR);
		}

		final ConcertInfo concert = (ConcertInfo) getIntent()
				.getSerializableExtra("concert");

		final Perk concertTime = (Perk) getIntent()
				.getSerializableExtra("concertTime");

		final Performance concertPrice = (Performance) getIntent()
				.getSerializableExtra("concertPrice");

		final String ticketCount = getIntent().getStringExtra("ticketCount");

		Button button = (Button) findViewById(R.id.button);

		button.setOnClickListener(new PayFormClickListener(this, spinner,
				concert, concertTime, concertPrice, ticketCount));

		((TextView) findViewById(R.id.waitTextView))
				.setText("دریافت اطلاعات...");
		// The form is hidden here, and nothing in this method makes it visible again.
		findViewById(R.id.scrollView).setVisibility(View.GONE);

		// The ticket fetch runs on its own thread so onCreate returns while the wait message
		// shows.
		new Thread(new FetchTicketTask(this, concert, concertTime, concertPrice, ticketCount)).start();
	}
}
