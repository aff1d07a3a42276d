/*
 * Brings the navigation drawer toggle's indicator in line with the drawer's current state; it
 * reads fragment.drawerToggle only when it runs.
 */
package com.lorlerix.app;

class DrawerSyncRunnable implements Runnable {
    final NavigationDrawerFragment fragment;

    DrawerSyncRunnable(NavigationDrawerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.drawerToggle.syncState();
    }
}
