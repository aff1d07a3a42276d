/*
 * Drawer toggle that refreshes the host activity's options menu whenever the drawer opens or
 * closes, but only while its fragment is attached. Opening the drawer also hides the keyboard. The
 * first opening marks the drawer as learned, both in the fragment and in the default shared
 * preferences.
 */
package com.lorlerix.app;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

class NavigationDrawerToggle extends ActionBarDrawerToggle {
    final NavigationDrawerFragment fragment;

    NavigationDrawerToggle(NavigationDrawerFragment fragment, Activity activity, DrawerLayout drawerLayout, int drawerImageRes, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        super(activity, drawerLayout, drawerImageRes, openDrawerContentDescRes, closeDrawerContentDescRes);
        this.fragment = fragment;
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);
        // Once the fragment is detached, getActivity() can return null, so this check guards the
        // menu refresh.
        if (fragment.isAdded()) {
            fragment.getActivity().supportInvalidateOptionsMenu();
        }
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);
        if (fragment.isAdded()) {
            fragment.hideKeyboard();

            // The in-memory flag stops later openings from writing the preference again, and the
            // stored key keeps the flag across app launches.
            if (!fragment.userLearnedDrawer) {
                fragment.userLearnedDrawer = true;
                SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(fragment.getActivity());
                sp.edit().putBoolean("navigation_drawer_learned", true).apply();
            }
            fragment.getActivity().supportInvalidateOptionsMenu();
        }
    }
}
