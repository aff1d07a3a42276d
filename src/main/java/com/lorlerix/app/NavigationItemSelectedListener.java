/*
 * Callback that receives the id of the navigation item the user selected.
 */
package com.lorlerix.app;

public interface NavigationItemSelectedListener {
    void onItemSelected(int itemId);
}
