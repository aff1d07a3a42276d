/*
 * Shows the concerts of one festival table that have a session on a given day, and lets the user
 * narrow that list from a search box. onStart starts and binds DataService once; when the
 * connection arrives in onConnected, the table is looked up in the service's store and the
 * day-filtered list is kept in concerts. onQueryTextChange then rebuilds the adapter from
 * filterConcerts over that list, so typing does nothing until onConnected has filled it. onDestroy
 * unbinds the connector that onStart created.
 */
package com.lorlerix.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import com.lorlerix.R;
import com.lorlerix.app.model.ConcertInfo;
import com.lorlerix.app.model.Festival;
import com.lorlerix.app.model.Perk;
import com.branolia.fastapp.AppService;
import com.branolia.fastapp.BackActivity;
import com.branolia.fastapp.ServiceCallback;
import com.branolia.fastapp.ServiceConnector;
import com.branolia.fastapp.StringUtils;

import java.util.ArrayList;

public class ConcertTableDayActivity extends BackActivity implements SearchView.OnQueryTextListener, ServiceCallback {

    ServiceConnector serviceBinder;
    /**
     * Concerts left after the day filter; stays null until onConnected finds the table, and
     * onQueryTextChange checks for that before filtering.
     */
    ArrayList concerts;
    SearchView searchView;
    ConcertAdapter adapter;

    @Override
    public void onConnected(AppService service) {
        // Both values come from the launching intent; a missing table id defaults to 0 and is
        // looked up like any other id.
        int tableId = getIntent().getIntExtra("concertTableId", 0);
        String day = getIntent().getStringExtra("day");
        Festival table = ((DataService)service).store.findTableById(tableId);
        if (table == null) {
            showToast("وجود ندارد");
        } else {
            setTitle(day + " : " + table.name);
            ListView listView = (ListView)findViewById(R.id.listView);
            concerts = new ArrayList();
            for (ConcertInfo concert : (ArrayList<ConcertInfo>)table.concerts) {
                // A concert is kept when any of its session names begins with the day string; the
                // break stops at the first match, so a concert with two sessions on that day is
                // added only once.
                for (Perk p : (ArrayList<Perk>)concert.sessions) {
                    if (p.name.startsWith(day)) {
                        concerts.add(concert);
                        break;
                    }
                }
            }
            adapter = new ConcertAdapter(this, concerts, false);
            listView.setAdapter(adapter);
        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Submitting consumes the event and does nothing else, because the list is already
        // filtered on every text change.
        return true;
    }

    @Override
    public void onRefreshed(AppService service) {

    }

    @Override
    public boolean onQueryTextChange(String query) {
        if (concerts != null) {
            ArrayList filtered = filterConcerts(query);
            // Each change wraps a fresh filtered copy in a new adapter and leaves concerts
            // untouched, so deleting characters widens the results again.
            adapter = new ConcertAdapter(this, filtered, false);
            ListView listView = (ListView)findViewById(R.id.listView);
            listView.setAdapter(adapter);
        }
        // Returning false leaves the SearchView's default handling in place.
        return false;
    }

    public ArrayList filterConcerts(String query) {
        // The query goes through StringUtils.toPersian before matching; a concert is kept when its
        // title or subtitle contains the result, and an empty query keeps every concert.
        query = StringUtils.toPersian(query);
        ArrayList items = new ArrayList();
        for (ConcertInfo item : (ArrayList<ConcertInfo>)concerts) {
            if (item.title.contains(query) ||  item.subtitle.contains(query)) {
                items.add(item);
            }
        }
        return items;
    }

    @Override
    public void onBackPressed() {
        // Back first collapses an expanded search box and only leaves the activity when the box is
        // already iconified; searchView is assigned in onCreateOptionsMenu.
        if (searchView.isIconified()) {
            super.onBackPressed();
        } else {
            searchView.onActionViewCollapsed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_concert_table_day);

        // add event handlers
        ListView listView = (ListView)findViewById(R.id.listView);
        listView.setOnItemClickListener(new ConcertTableDayItemClickListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_concert_type, menu);
        // The search item's action view is kept so onBackPressed and onOptionsItemSelected can
        // query and expand it.
        searchView = (SearchView)MenuItemCompat.getActionView(menu.findItem(R.id.action_search));
        searchView.setOnQueryTextListener(this);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_search) {
            // Selecting the search item expands the SearchView and consumes the event.
            searchView.setIconified(false);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The null check makes the start and bind happen once per activity instance, so onStart
        // running again after the activity returns to the foreground does not bind a second time.
        if (serviceBinder == null) {
            startService(new Intent(this, DataService.class));
            serviceBinder = new ServiceConnector(this);
            serviceBinder.connect(DataService.class);
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the binding made by the connector created in onStart.
        getApplicationContext().unbindService(serviceBinder);
        super.onDestroy();
    }

}
