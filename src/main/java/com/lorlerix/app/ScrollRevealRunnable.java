package com.lorlerix.app;

import android.view.View;

import java.util.ArrayList;

/**
 * Makes the strip visible, loads the items visible at that moment, then registers a
 * ScrollChangeListener so later scrolls load the rest. Each run adds one more listener.
 */
class ScrollRevealRunnable implements Runnable {
    final ScrollToEndRunnable scrollTask;

    ScrollRevealRunnable(ScrollToEndRunnable scrollTask)
    {
        this.scrollTask = scrollTask;
    }

    @Override
    public void run() {
        scrollTask.scrollView.setVisibility(View.VISIBLE);

        for (ConcertItemView item : (ArrayList<ConcertItemView>) scrollTask.tile.items) {
            item.loadIfVisible(scrollTask.scrollView);
        }

        scrollTask.scrollView.getViewTreeObserver().addOnScrollChangedListener(new ScrollChangeListener(this));
    }
}
