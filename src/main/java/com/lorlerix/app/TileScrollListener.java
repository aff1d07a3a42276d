/*
 * On every scroll change, asks each ConcertItemView in the tile's list to load if it is visible in
 * the tile's horizontal scroll view. Both are reached through the ScrollSetupRunnable and
 * ScrollRunnable chain.
 */
package com.lorlerix.app;

import android.view.ViewTreeObserver;

import java.util.ArrayList;

class TileScrollListener implements ViewTreeObserver.OnScrollChangedListener {
    final ScrollSetupRunnable parent;

    TileScrollListener(ScrollSetupRunnable parent) {
        this.parent = parent;
    }


    public void onScrollChanged() {
        for (ConcertItemView itemView : (ArrayList<ConcertItemView>) parent.parent.tile.tiles)
            itemView.loadIfVisible(parent.parent.scrollView);
    }
}
