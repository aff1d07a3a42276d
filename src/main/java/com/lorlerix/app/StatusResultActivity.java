/*
 * Asks for an order's status. It copies four intent extras (order id, mobile number and two
 * security values) into form params, hides the result panel and shows a waiting message. It then
 * hands the params to StatusFetchTask on a new thread, so the request stays off the UI thread.
 */
package com.lorlerix.app;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lorlerix.R;
import com.branolia.fastapp.BackActivity;

import java.util.HashMap;

public class StatusResultActivity extends BackActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_status_result);
		findViewById(R.id.resultLayout).setVisibility(View.GONE);

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("OrderId", getIntent().getStringExtra("OrderId"));
		params.put("Mobile", getIntent().getStringExtra("Mobile"));
		params.put("securityKey", getIntent().getStringExtra("securityKey"));
		params.put("SecurityText", getIntent().getStringExtra("SecurityText"));

		((TextView) findViewById(R.id.waitTextView)).setText("دریافت اطلاعات...");

		new Thread(new StatusFetchTask(this, params)).start();
	}
}
