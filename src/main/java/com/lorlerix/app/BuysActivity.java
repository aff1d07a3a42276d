package com.lorlerix.app;

import android.os.Bundle;
import android.widget.ListView;

import com.lorlerix.R;
import com.lorlerix.app.model.PurchasedTicket;
import com.branolia.fastapp.BackActivity;

import java.util.ArrayList;
import java.util.Collections;

public class BuysActivity extends BackActivity
{
	@Override
	protected void onCreate(Bundle paramBundle)
	{
		super.onCreate(paramBundle);
		setContentView(R.layout.activity_buys);
		ListView localListView = (ListView)findViewById(R.id.listView);
		try
		{
			ArrayList localArrayList = PurchasedTicket.loadPurchases(false);
			Collections.reverse(localArrayList);
			localListView.setAdapter(new BuyListAdapter(this, localArrayList));
			localListView.setOnItemClickListener(new BuyItemClickListener(this,
					localArrayList));
		}
		catch (Exception localException)
		{
			showToast(localException.getMessage());
		}
	}
}
