package com.lorlerix.app;

import java.util.ArrayList;

/**
 * On every scroll change of a tile's strip, asks each ConcertItemView to load if it is now
 * visible. It reaches the tile and scroll view through revealTask's scrollTask.
 */
class ScrollChangeListener implements android.view.ViewTreeObserver.OnScrollChangedListener {
    final ScrollRevealRunnable revealTask;

    ScrollChangeListener(ScrollRevealRunnable revealTask)
    {
        this.revealTask = revealTask;
    }

    @Override
    public void onScrollChanged() {
        for (ConcertItemView item : (ArrayList<ConcertItemView>) revealTask.scrollTask.tile.items) {
            item.loadIfVisible(revealTask.scrollTask.scrollView);
        }
    }
}
