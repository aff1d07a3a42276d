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
        if (concertTable != null) {
            ListView localListView = (ListView) findViewById(R.id.searchListView);
            ScrollView localScrollView = (ScrollView) findViewById(R.id.scrollView);
            if (StringUtils.isEmpty(query)) {
                localListView.setVisibility(View.GONE);
                localScrollView.setVisibility(View.VISIBLE);
                return false;
            }
            localListView.setVisibility(View.VISIBLE);
            localScrollView.setVisibility(View.GONE);
            final ArrayList<ConcertInfo> localArrayList = concertTable.search(query);
            localListView.setAdapter(new ConcertAdapter(this, localArrayList, false));
            localListView.setOnItemClickListener(new ConcertItemClickListener(this, localArrayList));
            return false;
        }
        return false;
    }

    @Override
    public void onConnected(AppService paramAppService) {
        int i = getIntent().getIntExtra("item", 0);
        concertTable = ((DataService) paramAppService).store.findTableById(i);
        if (concertTable == null) {
            showToast("وجود ندارد");
            return;
        }
        SystemServiceHelper.getNotificationManager().cancel("LorlerixConcertTable", 3 + 10 * concertTable.id);
        setTitle(concertTable.name);
        // Group concerts by the part of each session name before "ساعت"
        ArrayList<Section> localArrayList1 = new ArrayList<Section>();
        for (final ConcertInfo concert : (ArrayList<ConcertInfo>) concertTable.concerts) {
            for (Perk perk : (ArrayList<Perk>) concert.sessions) {
                String str = perk.name.substring(0, perk.name.indexOf("ساعت"));
                boolean bool = false;
                Iterator<Section> localIterator = localArrayList1.iterator();
                while (true) {
                    if (localIterator.hasNext()) {
                        final Section section = localIterator.next();
                        if (!str.equals(section.title))
                            continue;
                        if (!section.items.contains(concert))
                            section.items.add(concert);
                        bool = true;
                    }
                    if (bool)
                        break;
                    Section localSection = new Section(str);
                    localSection.items.add(concert);
                    localArrayList1.add(localSection);
                    break;
                }
            }
        }
        LinearLayout localLinearLayout = (LinearLayout) findViewById(R.id.dataLayout);
        for (Section section : localArrayList1) {
            final ConcertTile localConcertTile = new ConcertTile(this, concertTable.id, section.title, section.items);
            localLinearLayout.addView(localConcertTile.tileView);
            localConcertTile.scrollToEnd();
        }
    }

    @Override
    public void onDisconnected(AppService paramAppService) {
    }

    @Override
    public void onBackPressed() {
        if (!searchView.isIconified()) {
            searchView.onActionViewCollapsed();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.activity_concert_table);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu paramMenu) {
        getMenuInflater().inflate(R.menu.menu_concert_type, paramMenu);
        searchView = (SearchView) android.support.v4.view.MenuItemCompat.getActionView(paramMenu.findItem(R.id.action_search));
        searchView.setOnQueryTextListener(this);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem paramMenuItem) {
        boolean bool1;
        if (paramMenuItem.getItemId() == R.id.action_search) {
            searchView.setIconified(false);
            bool1 = true;
        } else {
            bool1 = super.onOptionsItemSelected(paramMenuItem);
        }
        return bool1;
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
