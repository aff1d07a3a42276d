/*
 * Finishes a tile's row on the UI thread: shows the scroll view, loads pictures of items already
 * visible, and registers a TileScrollListener for later scroll changes.
 */
package com.lorlerix.app;

import android.view.View;
import android.widget.HorizontalScrollView;

import java.util.ArrayList;

class ScrollSetupRunnable implements Runnable {
    final ScrollRunnable parent;

    ScrollSetupRunnable(ScrollRunnable parent) {
        this.parent = parent;
    }


    public void run() {
        HorizontalScrollView scrollView = parent.scrollView;

        scrollView.setVisibility(View.VISIBLE);

        for (ConcertItemView itemView : (ArrayList<ConcertItemView>) parent.tile.tiles)
            itemView.loadIfVisible(parent.scrollView);

        parent.scrollView.getViewTreeObserver().addOnScrollChangedListener(new TileScrollListener(this));

        // After this, tile.view is null, so scrollToEnd must not run again for this tile.
        parent.tile.view = null;
    }
}
