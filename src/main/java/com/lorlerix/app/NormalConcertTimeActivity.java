/*
 * Lists the sessions of the concert passed in the Intent and sends item clicks, with that concert
 * and its detail, to ConcertTimeClickListener.
 */
package com.lorlerix.app;

import android.os.Bundle;
import android.widget.ListView;

import com.lorlerix.R;
import com.lorlerix.app.model.ConcertDetail;
import com.lorlerix.app.model.ConcertInfo;
import com.branolia.fastapp.BackActivity;

public class NormalConcertTimeActivity extends BackActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_normal_concert_time);

		ListView listView = (ListView) findViewById(R.id.listView);

		ConcertInfo concert = (ConcertInfo) getIntent()
				.getSerializableExtra("concert");
		ConcertDetail concertDetail = (ConcertDetail) getIntent()
				.getSerializableExtra("concertDetail");

		// Without a "concert" extra this dereference throws. Otherwise the rows come straight from
		// concert.sessions.
		listView.setAdapter(new ConcertTimeAdapter(this, concert.sessions));
		listView.setOnItemClickListener(new ConcertTimeClickListener(this, concert, concertDetail));
	}
}
