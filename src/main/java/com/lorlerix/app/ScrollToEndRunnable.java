package com.lorlerix.app;

import android.widget.HorizontalScrollView;

/**
 * Scrolls the strip fully right, where the first concert of the tile's list sits because of the
 * reversed order, then runs ScrollRevealRunnable 200 ms later.
 */
class ScrollToEndRunnable implements Runnable {
    final ConcertTile tile;
    final HorizontalScrollView scrollView;

    ScrollToEndRunnable(ConcertTile tile, HorizontalScrollView scrollView)
    {
        this.tile = tile;
        this.scrollView = scrollView;
    }

    @Override
    public void run() {
        scrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
        scrollView.postDelayed(new ScrollRevealRunnable(this), 200L);
    }
}
