/*
 * Lists the active sessions of the concert passed in the launching intent under "concert". Taps on
 * a row go to ConcertTimeItemClickListener, which gets the same filtered list and the concert, so
 * row positions match the adapter's items.
 */
package com.lorlerix.app;

import android.os.Bundle;
import android.widget.ListView;

import com.lorlerix.R;
import com.lorlerix.app.model.ConcertInfo;
import com.lorlerix.app.model.Perk;
import com.branolia.fastapp.BackActivity;

import java.util.ArrayList;

public class ConcertTimeActivity extends BackActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_concert_time);

        final ListView listView = (ListView)findViewById(R.id.listView);
        final ConcertInfo concert = (ConcertInfo)getIntent().getSerializableExtra("concert");

        // load concert times
        final ArrayList items = new ArrayList();
        // Only sessions whose active flag is set are kept, and the cast assumes sessions holds
        // Perk objects.
        for (Perk p : (ArrayList<Perk>)concert.sessions) {
            if (p.active) items.add(p);
        }
        // An empty list still gets an adapter, so the screen shows no rows along with the toast.
        if (items.size() == 0) {
            showToast("خرید اینترنتی برای این برنامه به پایان رسیده است");
        }

        ConcertTimeAdapter adapter = new ConcertTimeAdapter(this, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ConcertTimeItemClickListener(this, items, concert));

    }

}
