/*
 * Lists stored purchases in the reverse of the order loadPurchases returns them. The one reversed
 * list backs both the adapter and the click listener, so a tapped position maps to the matching
 * purchase. A load error shows as a toast and leaves the list empty.
 */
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
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_buys);
		ListView listView = (ListView)findViewById(R.id.listView);
		try
		{
			ArrayList purchases = PurchasedTicket.loadPurchases(false);
			Collections.reverse(purchases);
			listView.setAdapter(new BuyListAdapter(this, purchases));
			listView.setOnItemClickListener(new BuyItemClickListener(this,
					purchases));
		}
		catch (Exception e)
		{
			showToast(e.getMessage());
		}
	}
}
