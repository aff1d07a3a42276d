/*
 * Shows a navigation drawer with seven fixed entries and passes a tapped position through
 * selectItem to the host activity, which onAttach requires to be a NavigationItemSelectedListener.
 * The host must call setUp after its content view exists, giving the container id and
 * DrawerLayout. setUp wires the action-bar toggle, may open the drawer, and posts a
 * DrawerSyncRunnable. The selected position is saved in onSaveInstanceState and read back in
 * onCreate.
 */
package com.lorlerix.app;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;

import com.lorlerix.R;

import java.util.ArrayList;

public class NavigationDrawerFragment extends Fragment {

	/**
	 * Set in onAttach and cleared in onDetach; selectItem checks for null, so a tap after detach
	 * is dropped.
	 */
	private NavigationItemSelectedListener callbacks;

	ActionBarDrawerToggle drawerToggle;

	private DrawerLayout drawerLayout;
	private ListView drawerListView;
	private View fragmentContainerView;

	private int currentPosition = 0;
	private boolean fromSavedInstanceState;
	/**
	 * Read from preferences with a default of true, so the drawer opens by itself only when the
	 * stored flag is false.
	 */
	boolean userLearnedDrawer;

	/**
	 * Records the position, checks the row, closes the drawer, then tells the host; the null
	 * checks let it run before onCreateView or setUp.
	 */
	final void selectItem(int position) {
		currentPosition = position;
		if (drawerListView != null)
			drawerListView.setItemChecked(position, true);

		if (drawerLayout != null)
			drawerLayout.closeDrawer(fragmentContainerView);

		if (callbacks != null)
			callbacks.onItemSelected(position);
	}

	final void hideKeyboard() {
		View view = getActivity().getCurrentFocus();

		// Hiding the keyboard needs a window token, so nothing happens when no view has focus.
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) getActivity()
					.getSystemService(Context.INPUT_METHOD_SERVICE);

			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	/**
	 * While the drawer is open, the action bar shows the app title in standard navigation mode.
	 */
	private void showGlobalContextActionBar() {
		ActionBar actionBar = getActionBarInstance();
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		actionBar.setTitle(R.string.app_name);
	}

	private ActionBar getActionBarInstance() {
		return ((ActionBarActivity) getActivity()).getSupportActionBar();
	}

	public void setUp(int fragmentId, DrawerLayout drawerLayout) {
		// Looks the container up in the activity, so the activity's content view must already be
		// set.
		fragmentContainerView = getActivity().findViewById(fragmentId);
		this.drawerLayout = drawerLayout;

		this.drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.START);

		ActionBar actionBar = getActionBarInstance();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);

		drawerToggle = new NavigationDrawerToggle(this, getActivity(), this.drawerLayout,
				R.drawable.ic_drawer,
				R.string.navigation_drawer_open,
				R.string.navigation_drawer_close);

		// Opens the drawer only on a fresh start, not after a restore, and only when the learned
		// flag is false.
		if (!userLearnedDrawer && !fromSavedInstanceState)
			this.drawerLayout.openDrawer(fragmentContainerView);

		// The posted runnable runs on the UI thread after this setup returns.
		this.drawerLayout.post(new DrawerSyncRunnable(this));
		// Registers the toggle so it receives the drawer's open and close events.
		this.drawerLayout.setDrawerListener(drawerToggle);
	}

	public boolean isDrawerOpen() {
		return drawerLayout != null
				&& drawerLayout.isDrawerOpen(fragmentContainerView);
	}

	public void closeDrawer() {
		if (drawerLayout != null)
			drawerLayout.closeDrawer(fragmentContainerView);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Without this, the fragment's options-menu callbacks are not called.
		setHasOptionsMenu(true);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			callbacks = (NavigationItemSelectedListener) activity;
		} catch (ClassCastException e) {
			// Fails at attach time instead of at the first tap if the host lacks the listener.
			throw new ClassCastException(
					"Activity must implement NavigationDrawerCallbacks.");
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		drawerToggle.onConfigurationChanged(newConfig);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(getActivity());
		userLearnedDrawer = sp.getBoolean(
				"navigation_drawer_learned", true);

		if (savedInstanceState != null) {
			currentPosition = savedInstanceState
					.getInt("selected_navigation_drawer_position");
			fromSavedInstanceState = true;
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Adds the global menu only while the drawer is open.
		if (drawerLayout != null && isDrawerOpen()) {
			inflater.inflate(R.menu.global, menu);
			showGlobalContextActionBar();
		}
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		drawerListView = (ListView) inflater.inflate(
				R.layout.fragment_navigation_drawer, container, false);

		drawerListView.setOnItemClickListener(new NavigationDrawerItemClickListener(this));

		// The index of each entry, 0 to 6, is the position MainActivity.onItemSelected switches
		// on, so changing the order changes which screen opens.
		ArrayList<NavigationItem> items = new ArrayList<NavigationItem>();
		items.add(new NavigationItem("برنامه\u200cهای نزدیک من",R.drawable.ic_action_place));
		items.add(new NavigationItem("بلیت\u200cها",R.drawable.ic_action_labels));
		items.add(new NavigationItem("خرید\u200cهای اخیر",R.drawable.buy));
		items.add(new NavigationItem("پیگیری خرید اینترنتی",R.drawable.status));
		items.add(new NavigationItem("تنظیمات",R.drawable.ic_action_settings));
		items.add(new NavigationItem("تماس با ما",R.drawable.call));
		items.add(new NavigationItem("درباره",R.drawable.ic_action_about));

		// Uses the action bar's themed context so the rows match the action bar theme.
		drawerListView.setAdapter(new NavigationAdapter(getActionBarInstance()
				.getThemedContext(), items));

		return drawerListView;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		callbacks = null;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toggle handles the home button first; other items go to the default handling.
		return drawerToggle.onOptionsItemSelected(item) ? true : super
				.onOptionsItemSelected(item);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Uses the key onCreate reads, so the position survives the fragment being recreated.
		outState.putInt("selected_navigation_drawer_position", currentPosition);
	}
}
