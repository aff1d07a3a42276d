/*
 * Pairs a navigation row's title with the drawable resource id of its icon.
 */
package com.lorlerix.app;

public class NavigationItem {
    public String title;
    public int icon;

    public NavigationItem(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }
}
