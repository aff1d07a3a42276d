/*
 * Runs the app's main screen: onStart starts and binds DataService through a ServiceConnector, and
 * the service answers through onConnected and onRefreshed with its AppState store. Both callbacks
 * compare the installed version with the store's version and minVersion, may show an update
 * dialog, and then either render the festivals and categories into dataLayout through showData or
 * show the error with a retry button. dataLoaded stops onRefreshed from rendering twice, and
 * updateDialogShown keeps the dialog to one showing. Search text is matched through the service's
 * store into a list that takes the scroll view's place, and drawer positions open other
 * activities.
 */
package com.lorlerix.app;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.SearchView;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lorlerix.R;
import com.lorlerix.app.model.ConcertCategory;
import com.lorlerix.app.model.ConcertInfo;
import com.lorlerix.app.model.Festival;
import com.branolia.fastapp.AppService;
import com.branolia.fastapp.BaseActivity;
import com.branolia.fastapp.FastApp;
import com.branolia.fastapp.ServiceCallback;
import com.branolia.fastapp.ServiceConnector;
import com.branolia.fastapp.StringUtils;
import com.branolia.fastapp.SystemServiceHelper;
import com.branolia.fastapp.TimedCache;

import java.util.ArrayList;

public class MainActivity extends BaseActivity implements SearchView.OnQueryTextListener, NavigationItemSelectedListener, ServiceCallback {
	/**
	 * Created by showData, so it is null until the first render; both service callbacks check it
	 * before refreshing the timestamp.
	 */
	TextView dataInfoText;
	DataService dataService;
	ServiceConnector serviceBinder;
	/**
	 * Set only by showData; once true, onRefreshed no longer renders or shows errors.
	 */
	boolean dataLoaded;
	private boolean updateDialogShown;
	private NavigationDrawerFragment navigationDrawer;
	SearchView searchView;

	private void showUpdateDialog(final AppState result) {
		// Both service callbacks can reach this method, so the flag keeps the dialog to one
		// showing per activity instance.
		if (!updateDialogShown) {
			updateDialogShown = true;

			SystemServiceHelper.getNotificationManager().cancel(
					"LorlerixUpdate", 0);

			findViewById(R.id.progressBar).setVisibility(View.GONE);

			((TextView) findViewById(R.id.waitTextView))
					.setText("لطفا پس از اینکه نسخه جدید دانلود شد آنرا نصب کنید.");

			new AlertDialog.Builder(this).setMessage("نسخه جدید ایران کنسرت موجود است. لطفا دانلود و نصب کنید.")
					.setTitle("بروزرسانی").setCancelable(true)
					.setIcon(R.drawable.ghoghnoos)
					.setPositiveButton("دانلود", new UpdateDialogListener(this, result)).show();
		}
	}

	

	private void showData(AppState result) {
		dataLoaded = true;

		((ScrollView) findViewById(R.id.scrollView)).setFillViewport(false);

		findViewById(R.id.waitLayout).setVisibility(View.GONE);

		LinearLayout dataLayout = (LinearLayout) findViewById(R.id.dataLayout);

		// Clears earlier rows first, so a second call, for example from onConnected after an
		// earlier render, does not duplicate them.
		dataLayout.removeAllViews();

		// The unchecked cast assumes result.tables holds only Festival objects; anything else
		// fails here with a ClassCastException.
		for (Festival festival : (ArrayList<Festival>) result.tables) {
			View view = getLayoutInflater().inflate(
					R.layout.concert_type_item, null);

			view.setClickable(true);
			view.findViewById(R.id.button).setOnClickListener(
					new ConcertTableClickListener(this,festival));

			TextView text = (TextView) view.findViewById(R.id.title);
			ImageView image = (ImageView) view.findViewById(R.id.icon);

			text.setText(festival.name);

			festival.picture.loadInto(image, new EmptyRunnable(this));
			dataLayout.addView(view);
		}

		for (ConcertCategory type : (ArrayList<ConcertCategory>) result.categories) {
			// Categories with no concerts add no tile.
			if (type.concerts.size() > 0) {
				ConcertTypeTile cts = new ConcertTypeTile(this, type);

				dataLayout.addView(cts.view);
				cts.scrollToEnd();
			}
		}
		 
		// A new footer is built on every render, and the field is pointed at it so later callbacks
		// update the visible one.
		dataInfoText = new TextView(this);

		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
	 
		// The top margin and padding are raw pixels; setTextSize(12) is in scaled pixels.
		params.topMargin = 10;
		dataInfoText.setLayoutParams(params);
		dataInfoText.setText("آخرین دریافت اطلاعات: " + result.updateTime);
		dataInfoText.setPadding(5, 5, 5, 5);
		dataInfoText.setTextSize(12);
		dataInfoText.setTextColor(Color.DKGRAY);
		dataInfoText.setGravity(Gravity.CENTER);

		dataLayout.addView(dataInfoText);
	}
 
	private void setDefaultSettings() {
		// A null "soundCheckBox" marks a first run; once it exists, no key is written again, even
		// if another one is missing.
		String res = FastApp.getSetting("soundCheckBox");
		if (res==null) {
			FastApp.setSetting("soundCheckBox", "1");
			FastApp.setSetting("papCheckBox", "1");
			FastApp.setSetting("classicCheckBox", "1");
			FastApp.setSetting("teatrCheckBox", "1");
			FastApp.setSetting("jongCheckBox", "1");
			FastApp.setSetting("cityCheckBox", "1");
			FastApp.setSetting("otherCheckBox", "0");
		}
	}

	@Override
	public void onItemSelected(int position) {
		Intent i = null;
		// Positions must follow the item order built in NavigationDrawerFragment.onCreateView; an
		// unknown position leaves i null and nothing starts.
		switch (position) {
		case 0: // concert near you
			i = new Intent(this, ConcertNearActivity.class);
			break;
		case 1: // files
			i = new Intent(this, FileActivity.class);
			break;
		case 2: // bought ticket
			i = new Intent(this, BuysActivity.class);
			break;
		case 3: // ticket status
			i = new Intent(this, StatusActivity.class);
			break;
		case 4: // setting
			i = new Intent(this, SettingActivity.class);
			break;
		case 5: // contact us
			i = new Intent(this, ContactActivity.class);
			break;
		case 6: // about
			i = new Intent(this, AboutActivity.class);
			break;
		}

		if (i != null)
			startActivity(i);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		SystemServiceHelper.getNotificationManager().cancel(
				"LorlerixConcert", 1);

		setDefaultSettings();

		setTitle("ایران کنسرت");

		navigationDrawer = (NavigationDrawerFragment) getSupportFragmentManager()
				.findFragmentById(R.id.navigation_drawer);

		navigationDrawer.setUp(R.id.navigation_drawer,
				(DrawerLayout) findViewById(R.id.drawer_layout));

		// The same button that onRefreshed shows again when loading fails.
		findViewById(R.id.button).setOnClickListener(
				new SyncClickListener(this));
	}

	@Override
	public boolean onQueryTextSubmit(String query) {

		// Returning true consumes the submit; results already appear as the text changes.
		return true;
	}

	@Override
	public boolean onQueryTextChange(String query) {
		// Until the service connects, typing changes nothing.
		if (dataService != null) {
			ListView listView = (ListView) findViewById(R.id.searchListView);
			ScrollView scrollView = (ScrollView) findViewById(R.id.scrollView);

			// Clearing the query brings the tiles back; any text swaps them for a result list,
			// e.g. typing "a" hides the scroll view and lists the matches.
			if (StringUtils.isEmpty(query)) {
				listView.setVisibility(View.GONE);
				scrollView.setVisibility(View.VISIBLE);

			} else {
				listView.setVisibility(View.VISIBLE);
				scrollView.setVisibility(View.GONE);

				ArrayList<ConcertInfo> concerts = dataService.store
						.search(query);

				listView.setAdapter(new ConcertAdapter(this, concerts, false));
				// The adapter and the click listener get the same list, so a row position maps to
				// the right concert.
				listView.setOnItemClickListener(new ConcertItemClickListener(this,concerts));
			}
		}

		return false;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_concert_type, menu);

		searchView = (SearchView) MenuItemCompat
				.getActionView(menu.findItem(R.id.action_search));

		searchView.setOnQueryTextListener(this);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.action_search) {
			// Expands the search field instead of leaving it as an icon.
			searchView.setIconified(false);
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onConnected(AppService service) {
		dataService = (DataService) service;
		AppState store = dataService.store;
		if (!store.hasError && dataInfoText != null)
			dataInfoText.setText("آخرین دریافت اطلاعات: "
					+ store.updateTime);

		// If versionCode 5 is installed and the store says version 7 with minVersion 6, the dialog
		// shows and nothing more happens; with minVersion 4 the dialog shows and loading
		// continues.
		if (AppState.versionCode < store.version) {
			showUpdateDialog(store);

			if (AppState.versionCode < store.minVersion)
				return;
		}

		if (store.hasError) {
			// On an error a new fetch is requested; its result comes back through onRefreshed.
			dataService.refreshNow();
		} else {

			// An initial store holds no data yet, so rendering waits for onRefreshed.
			if (!store.initial)
				showData(store);
		}
	}

	@Override
	public void onRefreshed(AppService service) {
		dataService = (DataService) service;
		AppState store = dataService.store;
		if (!store.hasError && dataInfoText != null)
			dataInfoText.setText("آخرین دریافت اطلاعات: "
					+ store.updateTime);

		// Runs the same version gate as onConnected, but only until data has been shown once.
		if (!dataLoaded) {
			if (AppState.versionCode < store.version) {
				showUpdateDialog(store);

				if (AppState.versionCode < store.minVersion)
					return;
			}

			if (store.hasError) {
				// Swaps the spinner for the retry button and shows the store's error text.
				findViewById(R.id.progressBar).setVisibility(View.GONE);
				findViewById(R.id.button).setVisibility(View.VISIBLE);

				((TextView) findViewById(R.id.waitTextView))
						.setText(store.errorMessage);
			} else
				showData(store);
		}
	}

	@Override
	public void onBackPressed() {
		// Back first closes the drawer, then collapses the search, and only then leaves and drops
		// expired cache entries.
		if (navigationDrawer.isDrawerOpen()) {
			navigationDrawer.closeDrawer();
		} else if (!searchView.isIconified()) {
			searchView.onActionViewCollapsed();
		} else {
			super.onBackPressed();
			TimedCache.removeExpired();
			System.gc();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();

		// onStart runs again after every onStop; the null check starts and binds the service only
		// once per instance.
		if (serviceBinder == null) {
			Intent service = new Intent(this, DataService.class);
			// Starting the service as well as binding it keeps it running on its own, apart from
			// the binding.
			startService(service);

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
