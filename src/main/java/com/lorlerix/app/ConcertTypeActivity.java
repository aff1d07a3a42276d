/*
 * Lists the concerts of one category chosen by the "itemId" intent extra and filters them with the
 * category's own search as the user types. The lifecycle matches the day view: onStart starts and
 * binds DataService once, onConnected resolves the category from the service store and fills the
 * list, and text changes rebuild the adapter from concertType.search. Until onConnected sets
 * concertType, query changes are ignored.
 */
package com.lorlerix.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.lorlerix.R;
import com.lorlerix.app.model.ConcertCategory;
import com.branolia.fastapp.AppService;
import com.branolia.fastapp.BackActivity;
import com.branolia.fastapp.ServiceCallback;
import com.branolia.fastapp.ServiceConnector;

public class ConcertTypeActivity extends BackActivity implements SearchView.OnQueryTextListener, ServiceCallback {

    ServiceConnector serviceBinder;
    /**
     * Category found in onConnected; null before the connection arrives or when the id is not in
     * the store.
     */
    ConcertCategory concertType;
    SearchView searchView;
    ConcertAdapter adapter;

    @Override
    public void onConnected(AppService service) {
        // A missing "itemId" extra defaults to 0 and is looked up like any other id.
        int typeId = getIntent().getIntExtra("itemId", 0);
        concertType = ((DataService)service).store.findCategoryById(typeId);
        if (concertType == null) {
            showToast("وجود ندارد");
        } else {
            setTitle(concertType.name);
            ListView listView = (ListView)findViewById(R.id.listView);
            // The adapter wraps the category's own concerts list directly, with no copy or filter.
            adapter = new ConcertAdapter(this, concertType.concerts, false);
            listView.setAdapter(adapter);
        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return true;
    }

    @Override
    public void onRefreshed(AppService service) {

    }

    @Override
    public boolean onQueryTextChange(String query) {
        if (concertType != null) {
            // Filtering is delegated to ConcertCategory.search, and each change replaces the
            // list's adapter with a new one over its result.
            adapter = new ConcertAdapter(this, concertType.search(query), false);
            ListView listView = (ListView)findViewById(R.id.listView);
            listView.setAdapter(adapter);
        }
        // False lets the SearchView keep its default text handling.
        return false;
    }

    @Override
    public void onBackPressed() {
        // Back collapses an open search box first and leaves the activity only when the box is
        // iconified.
        if (searchView.isIconified()) {
            super.onBackPressed();
        } else {
            searchView.onActionViewCollapsed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_concert_type);

        // change view
        findViewById(R.id.waitLayout).setVisibility(View.GONE);

        // add event handlers
        ListView listView = (ListView)findViewById(R.id.listView);
        // Row taps are handled by ConcertTypeItemClickListener, which receives this activity.
        listView.setOnItemClickListener(new ConcertTypeItemClickListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_concert_type, menu);
        // The action view is kept in searchView for the back and menu handlers, and this activity
        // receives its text events.
        searchView = (SearchView)MenuItemCompat.getActionView(menu.findItem(R.id.action_search));
        searchView.setOnQueryTextListener(this);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_search) {
            // Tapping the search item opens the search box and consumes the event.
            searchView.setIconified(false);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Guarded by the null check so returning to the foreground does not start and bind the
        // service again.
        if (serviceBinder == null) {
            startService(new Intent(this, DataService.class));
            serviceBinder = new ServiceConnector(this);
            serviceBinder.connect(DataService.class);
        }
    }

    @Override
    protected void onDestroy() {
        // Unbinds the connector created in onStart.
        getApplicationContext().unbindService(serviceBinder);
        super.onDestroy();
    }

}
