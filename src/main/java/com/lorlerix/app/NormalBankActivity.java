/*
 * Shows the bank-choice step of a payment. It reads the concert, session, price, ticket count and
 * customer details from the launching Intent. It fills a spinner with bank names parsed from a
 * JSON "banks" extra and loads a security image keyed by a random UUID. The refresh view and the
 * pay button get listeners that hold this activity, and the pay listener also receives every
 * collected value, the bank list and the spinner. onActivityResult reloads the image whenever a
 * started activity returns.
 */
package com.lorlerix.app;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;

import com.lorlerix.R;
import com.lorlerix.app.model.ConcertInfo;
import com.lorlerix.app.model.NamedId;
import com.lorlerix.app.model.Perk;
import com.lorlerix.app.model.Performance;
import com.branolia.fastapp.BackActivity;
import com.branolia.fastapp.LazyImage;

import java.util.ArrayList;
import java.util.UUID;

import org.json.JSONArray;

public class NormalBankActivity extends BackActivity {
	String securityKey;
	String imageUrl;

	final void loadSecurityImage() {
		// Each call appends one more "&1", so each request URL differs from the ones before it.
		// After onCreate the URL ends in key=<uuid>&1, and after one reload it ends in &1&1.
		imageUrl = imageUrl + "&1";
		new LazyImage(imageUrl).load(
				(ImageView) findViewById(R.id.securityImageView),(ProgressBar)findViewById(R.id.securityProgressBar));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		// Reloads whatever the requestCode or resultCode, so any returning activity triggers a
		// fresh image request.
		loadSecurityImage();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_normal_bank);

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

		ArrayList<NamedId> banks = new ArrayList<NamedId>();

		// If the extra is missing or malformed, the error text is toasted and banks keeps only the
		// entries added before the failure, which can be none.
		try {
			JSONArray array = new JSONArray(getIntent()
					.getStringExtra("banks"));

			for (int i = 0; i < array.length(); i++) {
				// Each element must itself be a JSON array, from which one NamedId is built.
				banks.add(new NamedId(array.getJSONArray(i)));
			}

		} catch (Exception e) {
			showToast(e.getMessage());
		}

		Spinner spinner = (Spinner) findViewById(R.id.spinner);

		// items follows banks index for index, so spinner position i names banks.get(i).
		String[] items = new String[banks.size()];
		for (int i = 0; i < banks.size(); i++)
			items[i] = banks.get(i).name;

		spinner.setAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_dropdown_item, items));
		
		// show image
		securityKey = UUID.randomUUID().toString();
		// The key is made once per onCreate and reused by every later reload.
		imageUrl = AppState.baseUrl + "httphandler/securityimage.ashx?key="
				+ securityKey;
		loadSecurityImage();

		findViewById(R.id.refreshImageView).setOnClickListener(
				new NormalBankButtonListener(this));

		Button button = (Button) findViewById(R.id.button);
		// The spinner is passed rather than its current value, so the listener can read the
		// selection at click time.
		button.setOnClickListener(new PayButtonListener(this, gender, firstName, lastName,
				mobile, email, boon, concert, concertTime, concertPrice, ticketCount, banks,spinner));
	}
}
