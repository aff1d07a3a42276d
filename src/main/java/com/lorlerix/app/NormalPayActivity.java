/*
 * Gathers a concert, a show time, a price tier, a ticket count and the buyer's form fields from
 * the launching intent. It packs the form fields into a string map along with AppState.clientId
 * and starts SavePurchaseTask on a background thread. The button is wired to
 * NormalPayClickListener. Back navigation is governed by the processing and paid fields, which
 * this class only reads: while processing is true back is refused with a toast, and once paid is
 * positive back opens a fresh MainActivity task.
 */
package com.lorlerix.app;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import com.lorlerix.R;
import com.lorlerix.app.model.ConcertInfo;
import com.lorlerix.app.model.Performance;
import com.lorlerix.app.model.Perk;
import com.branolia.fastapp.BackActivity;

import java.util.HashMap;

public class NormalPayActivity extends BackActivity {

	String token;
	boolean processing;

	@Override
	public void onBackPressed() {
		if (processing) {
			showToast("لطفا صبر کنید");
		} else {
			// When paid is above zero, MainActivity is started with NEW_TASK and CLEAR_TASK so the
			// whole back stack is dropped; super.onBackPressed still runs afterwards and closes
			// this screen either way.
			if (paid > 0) {
				Intent intent = new Intent(this, MainActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(intent);
				
			}
			super.onBackPressed();
		}
	}

	int paid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_normal_pay);

		ConcertInfo concertInfo = (ConcertInfo) getIntent()
				.getSerializableExtra("concert");

		Perk concertTime = (Perk) getIntent().getSerializableExtra("concertTime");

		Performance concertPrice = (Performance) getIntent()
				.getSerializableExtra("concertPrice");

		String ticketCount = getIntent().getStringExtra("ticketCount");

		// The int extras gender and BankType become strings, defaulting to "0" when absent, while
		// string extras missing from the intent go in as null values; the map key securityText is
		// read from the intent key SecurityText.
		HashMap<String, String> extras = new HashMap<String, String>();
		extras.put("gender",
				Integer.toString(getIntent().getIntExtra("gender", 0)));
		extras.put("firstName", getIntent().getStringExtra("firstName"));
		extras.put("lastName", getIntent().getStringExtra("lastName"));
		extras.put("mobile", getIntent().getStringExtra("mobile"));
		extras.put("email", getIntent().getStringExtra("email"));
		extras.put("boon", getIntent().getStringExtra("boon"));
		extras.put("BankType",
				Integer.toString(getIntent().getIntExtra("BankType", 0)));
		extras.put("securityText", getIntent().getStringExtra("SecurityText"));
		extras.put("securityKey", getIntent().getStringExtra("securityKey"));
		extras.put("ClientKey", AppState.clientId);

		((Button) findViewById(R.id.button)).setOnClickListener(
				new NormalPayClickListener(this));
		
		// The purchase request runs off the UI thread, so onCreate returns at once without waiting
		// for its result.
		new Thread (new SavePurchaseTask(this, 
				concertInfo, concertTime, concertPrice, ticketCount, extras)).start();

	}

}
