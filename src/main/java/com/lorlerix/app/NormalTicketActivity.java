/*
 * Builds the ticket-choice screen: it reads the concert, its detail and the chosen time from the
 * intent, fills a spinner with only the price tiers whose available flag is set, and hands the
 * spinner, that filtered list and the concert data to NormalTicketNextListener on the button.
 */
package com.lorlerix.app;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import com.lorlerix.R;
import com.lorlerix.app.model.ConcertDetail;
import com.lorlerix.app.model.ConcertInfo;
import com.lorlerix.app.model.Perk;
import com.lorlerix.app.model.Performance;
import com.branolia.fastapp.BackActivity;

import java.util.ArrayList;

public class NormalTicketActivity extends BackActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_normal_ticket);

		ConcertInfo concert = (ConcertInfo) getIntent().getSerializableExtra(
				"concert");

		ConcertDetail concertDetail = (ConcertDetail) getIntent()
				.getSerializableExtra("concertDetail");

		Perk concertTime = (Perk) getIntent()
				.getSerializableExtra("concertTime");

		Spinner spinner = (Spinner) findViewById(R.id.spinner);

		// Spinner positions index this filtered list, not concertDetail.prices; e.g. prices [A
		// available, B not, C available] give spinner entries A at 0 and C at 1.
		ArrayList<Performance> list = new ArrayList<Performance>();

		for (Performance per : (ArrayList<Performance>) concertDetail.prices) {
			if (per.available)
				list.add(per);
		}

		ArrayAdapter<Performance> adapter = new ArrayAdapter<Performance>(this,
				android.R.layout.simple_spinner_dropdown_item, list);
		spinner.setAdapter(adapter);

		// setLayoutDirection exists only from API 17, so the ticket count field is forced
		// left-to-right only on those devices and keeps its default direction on older ones.
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			findViewById(R.id.ticketCountEditText).setLayoutDirection(
					View.LAYOUT_DIRECTION_LTR);
		}

		((Button) findViewById(R.id.button))
				.setOnClickListener(new NormalTicketNextListener(this, spinner,
						concert, concertTime, concertDetail, list));
	}
}
