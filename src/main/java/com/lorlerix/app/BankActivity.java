/*
 * Collects the bank choice for a ticket purchase. onCreate copies the buyer and order data from
 * the launching intent into fields, fills the spinner from the JSON "banks" extra, and loads a
 * security image keyed by a fresh random token. The Next button's BankNextListener receives the
 * concert, session, bank list and spinner. When an activity started from here returns RESULT_OK,
 * its "inWait" extra is passed back to this screen's caller and the screen closes; any other
 * result reloads the security image.
 */
package com.lorlerix.app;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;

import com.lorlerix.R;
import com.lorlerix.app.model.ConcertInfo;
import com.lorlerix.app.model.NamedId;
import com.lorlerix.app.model.Perk;
import com.branolia.fastapp.BackActivity;
import com.branolia.fastapp.LazyImage;

import java.util.ArrayList;
import java.util.UUID;

import org.json.JSONArray;

public class BankActivity extends BackActivity
{
	int gender;
	String boon;
	String mobile;
	String cart;
	String tickets;
	String firstName;
	String lastName;
	String email;
	String securityToken;
	String securityImageUrl;

	final void loadSecurityImage()
	{
		// Appends "&1" on every call, so each load asks for a URL different from the last one:
		// key=T&1 the first time, then key=T&1&1 after a refresh.
		this.securityImageUrl += "&1";
		new LazyImage(this.securityImageUrl)
				.load((ImageView)findViewById(R.id.securityImageView),
						(ProgressBar)findViewById(R.id.securityProgressBar));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent)
	{
		super.onActivityResult(requestCode, resultCode, intent);
		if (resultCode == RESULT_OK)
		{
			Bundle extras = new Bundle();
			// The reply intent is dereferenced directly, so a RESULT_OK reply must carry extras.
			extras.putString("inWait", intent.getExtras().getString("inWait"));
			Intent result = new Intent();
			result.putExtras(extras);
			setResult(RESULT_OK, result);
			finish();
		}
		else
		{
			// A cancelled or failed step leaves the screen open and shows a new security image for
			// the next attempt.
			loadSecurityImage();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bank);
		ConcertInfo concert = (ConcertInfo)getIntent()
				.getSerializableExtra("concert");
		Perk concertTime = (Perk)getIntent().getSerializableExtra("concertTime");
		this.cart = getIntent().getStringExtra("cart");
		this.tickets = getIntent().getStringExtra("tickets");
		this.gender = getIntent().getIntExtra("gender", 0);
		this.firstName = getIntent().getStringExtra("firstName");
		this.lastName = getIntent().getStringExtra("lastName");
		this.mobile = getIntent().getStringExtra("mobile");
		this.email = getIntent().getStringExtra("email");
		this.boon = getIntent().getStringExtra("boon");
		ArrayList banks = new ArrayList();
		try
		{
			// Each element must itself be a JSON array for NamedId. If parsing fails partway, a
			// toast shows the error and the banks parsed before the failure are kept.
			JSONArray array = new JSONArray(
					getIntent().getStringExtra("banks"));
			for (int j = 0; j < array.length(); j++)
			{
				banks.add(new NamedId(array.getJSONArray(j)));
			}
		}
		catch (Exception e)
		{
			showToast(e.getMessage());
		}
		Spinner spinner = (Spinner)findViewById(R.id.spinner);
		String[] items = new String[banks.size()];
		// Item i is the name of banks entry i, so the spinner's selected position indexes the same
		// bank in the list given to BankNextListener.
		for (int i = 0; i < banks.size(); i++)
		{
			items[i] = ((NamedId)banks.get(i)).name;
		}
		spinner.setAdapter(new ArrayAdapter(this,
				android.R.layout.simple_spinner_dropdown_item,
				items));

		// The token is created once per onCreate and reused by every reload, because
		// loadSecurityImage only appends to the URL built here.
		this.securityToken = UUID.randomUUID().toString();
		this.securityImageUrl = AppState.baseUrl + "httphandler/securityimage.ashx?key="
				+ this.securityToken;
		loadSecurityImage();
		findViewById(R.id.refreshImageView).setOnClickListener(
				new BankButtonListener(this));
		findViewById(R.id.button)
				.setOnClickListener(new BankNextListener(this, concert,
						concertTime, banks, spinner));
	}
}
