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

	final void disablePermanentMenuKey()
	{
		this.securityImageUrl += "&1";
		new LazyImage(this.securityImageUrl)
				.load((ImageView)findViewById(R.id.securityImageView),
						(ProgressBar)findViewById(R.id.securityProgressBar));
	}

	@Override
	protected void onActivityResult(int paramInt1, int paramInt2,
			Intent paramIntent)
	{
		super.onActivityResult(paramInt1, paramInt2, paramIntent);
		if (paramInt2 == -1)
		{
			Bundle localBundle = new Bundle();
			String str = paramIntent.getExtras().getString("inWait");
			localBundle.putString("inWait", str);
			Intent localIntent = new Intent();
			localIntent.putExtras(localBundle);
			setResult(-1, localIntent);
			finish();
		}
		else
		{
			disablePermanentMenuKey();
		}
	}

	@Override
	protected void onCreate(Bundle paramBundle)
	{
		super.onCreate(paramBundle);
		setContentView(R.layout.activity_bank);
		ConcertInfo localConcertInfo = (ConcertInfo)getIntent()
				.getSerializableExtra("concert");
		Perk localPerk = (Perk)getIntent().getSerializableExtra("concertTime");
		this.cart = getIntent().getStringExtra("cart");
		this.tickets = getIntent().getStringExtra("tickets");
		this.gender = getIntent().getIntExtra("gender", 0);
		this.firstName = getIntent().getStringExtra("firstName");
		this.lastName = getIntent().getStringExtra("lastName");
		this.mobile = getIntent().getStringExtra("mobile");
		this.email = getIntent().getStringExtra("email");
		this.boon = getIntent().getStringExtra("boon");
		ArrayList localArrayList = new ArrayList();
		try
		{
			JSONArray localJSONArray = new JSONArray(
					getIntent().getStringExtra("banks"));
			for (int j = 0; j < localJSONArray.length(); j++)
			{
				localArrayList.add(new NamedId(localJSONArray.getJSONArray(j)));
			}
		}
		catch (Exception localException)
		{
			showToast(localException.getMessage());
		}
		Spinner localSpinner = (Spinner)findViewById(R.id.spinner);
		String[] arrayOfString = new String[localArrayList.size()];
		for (int i = 0; i < localArrayList.size(); i++)
		{
			arrayOfString[i] = ((NamedId)localArrayList.get(i)).name;
		}
		ArrayAdapter localArrayAdapter = new ArrayAdapter(this,
				android.R.layout.simple_spinner_dropdown_item,
				arrayOfString);
		localSpinner.setAdapter(localArrayAdapter);

		this.securityToken = UUID.randomUUID().toString();
		this.securityImageUrl = new StringBuilder(String.valueOf(
				AppState.baseUrl)).append("httphandler/securityimage.ashx?key=")
				.append(this.securityToken).toString();
		disablePermanentMenuKey();
		findViewById(R.id.refreshImageView).setOnClickListener(
				new BankButtonListener(this));
		((Button)findViewById(R.id.button))
				.setOnClickListener(new BankNextListener(this, localConcertInfo,
						localPerk, localArrayList, localSpinner));
		return;
	}
}
