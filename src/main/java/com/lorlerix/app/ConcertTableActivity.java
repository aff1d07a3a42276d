/*
 * Shows one concert table as horizontal tiles grouped by session day, plus a search list. The
 * table is found in DataService's store by the int "item" extra. onStart starts and binds the
 * service once, and onConnected builds the day sections and adds one ConcertTile per section.
 * Typing in the action-bar SearchView swaps the scroll view for a list of concertTable.search
 * results, and clearing the query swaps back. Back first collapses an open search.
 */
package com.lorlerix.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;

import com.lorlerix.R;
import com.lorlerix.app.model.ConcertInfo;
import com.lorlerix.app.model.Festival;
import com.lorlerix.app.model.Perk;
import com.lorlerix.app.model.Section;
import com.branolia.fastapp.AppService;
import com.branolia.fastapp.BackActivity;
import com.branolia.fastapp.ServiceCallback;
import com.branolia.fastapp.ServiceConnector;
import com.branolia.fastapp.StringUtils;
import com.branolia.fastapp.SystemServiceHelper;

import java.util.ArrayList;
import java.util.Iterator;

public class ConcertTableActivity extends BackActivity implements SearchView.OnQueryTextListener, ServiceCallback {
    Festival concertTable;
    ServiceConnector serviceBinder;
    SearchView searchView;

    @Override
    public boolean onQueryTextSubmit(String query) {
        return true;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        // Queries typed before the service connects do nothing, because the table is not yet
        // loaded.
        if (concertTable != null) {
            ListView listView = (ListView) findViewById(R.id.searchListView);
            ScrollView scrollView = (ScrollView) findViewById(R.id.scrollView);
            if (StringUtils.isEmpty(query)) {
                listView.setVisibility(View.GONE);
                scrollView.setVisibility(View.VISIBLE);
                return false;
            }
            listView.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
            // The one result list backs both the adapter and the click listener, so a tapped
            // position maps to the matching concert.
            final ArrayList<ConcertInfo> concerts = concertTable.search(query);
            listView.setAdapter(new ConcertAdapter(this, concerts, false));
            listView.setOnItemClickListener(new ConcertItemClickListener(this, concerts));
            return false;
        }
        return false;
    }

    @Override
    public void onConnected(AppService service) {
        // Without an "item" extra the id defaults to 0.
        concertTable = ((DataService) service).store.findTableById(getIntent().getIntExtra("item", 0));
        if (concertTable == null) {
            showToast("وجود ندارد");
            return;
        }
        // Clears this table's notification: tag "LorlerixConcertTable", id 3 + 10 × id, for
        // example 53 for table 5.
        SystemServiceHelper.getNotificationManager().cancel("LorlerixConcertTable", 3 + 10 * concertTable.id);
        setTitle(concertTable.name);
        // Group concerts by the part of each session name before "ساعت"
        ArrayList<Section> sections = new ArrayList<Section>();
        for (final ConcertInfo concert : (ArrayList<ConcertInfo>) concertTable.concerts) {
            for (Perk perk : (ArrayList<Perk>) concert.sessions) {
                // The day key is the session name up to but not including the marker, keeping any
                // trailing space. A name without the marker makes indexOf return -1, and substring
                // then throws.
                String day = perk.name.substring(0, perk.name.indexOf("ساعت"));
                boolean found = false;
                Iterator<Section> iterator = sections.iterator();
                // Scans the sections. A non-matching title moves on to the next one. A match adds
                // the concert unless it is already there, so several sessions on one day list it
                // once, and then stops. Reaching the end with no match creates a new section
                // holding the concert. Sections keep the order in which their days were first
                // seen.
                while (true) {
                    if (iterator.hasNext()) {
                        final Section section = iterator.next();
                        if (!day.equals(section.title))
                            continue;
                        if (!section.items.contains(concert))
                            section.items.add(concert);
                        found = true;
                    }
                    if (found)
                        break;
                    Section newSection = new Section(day);
                    newSection.items.add(concert);
                    sections.add(newSection);
                    break;
                }
            }
        }
        LinearLayout dataLayout = (LinearLayout) findViewById(R.id.dataLayout);
        for (Section section : sections) {
            final ConcertTile tile = new ConcertTile(this, concertTable.id, section.title, section.items);
            dataLayout.addView(tile.tileView);
            tile.scrollToEnd();
        }
    }

    @Override
    public void onRefreshed(AppService service) {
    }

    @Override
    public void onBackPressed() {
        // searchView is assigned in onCreateOptionsMenu, which must have run before Back reaches
        // here.
        if (!searchView.isIconified()) {
            searchView.onActionViewCollapsed();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_concert_table);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_concert_type, menu);
        searchView = (SearchView) android.support.v4.view.MenuItemCompat.getActionView(menu.findItem(R.id.action_search));
        searchView.setOnQueryTextListener(this);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        // Tapping the search item expands the SearchView instead of passing the item on to the
        // superclass.
        if (item.getItemId() == R.id.action_search) {
            searchView.setIconified(false);
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (serviceBinder == null) {
            startService(new Intent(this, DataService.class));
            serviceBinder = new ServiceConnector(this);
            serviceBinder.connect(DataService.class);
        }
    }

    @Override
    protected void onDestroy() {
        getApplicationContext().unbindService(serviceBinder);
        super.onDestroy();
    }
}
