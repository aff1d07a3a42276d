/*
 * Scrolls a horizontal strip fully to its right end. 200 ms later it posts a ScrollSetupRunnable,
 * which receives this runnable and so can reach both the tile and the scroll view.
 */
package com.lorlerix.app;

import android.widget.HorizontalScrollView;

class ScrollRunnable implements Runnable {
    final ConcertTypeTile tile;
    final HorizontalScrollView scrollView;

    ScrollRunnable(ConcertTypeTile tile, HorizontalScrollView scrollView) {
        this.tile = tile;
        this.scrollView = scrollView;
    }

    public void run() {
        scrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
        scrollView.postDelayed(new ScrollSetupRunnable(this), 200);
    }
}
