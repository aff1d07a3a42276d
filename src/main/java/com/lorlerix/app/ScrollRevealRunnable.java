package com.lorlerix.app;

import android.view.View;
import android.widget.HorizontalScrollView;

import java.util.ArrayList;

class ScrollRevealRunnable implements Runnable {
    final ScrollToEndRunnable scrollTask;

    ScrollRevealRunnable(ScrollToEndRunnable scrolltoendrunnable)
    {
        scrollTask = scrolltoendrunnable;
    }

    @Override
    public void run() {
        HorizontalScrollView horizontalscrollview = scrollTask.scrollView;
        View view = scrollTask.tile.tileView;
        horizontalscrollview.setVisibility(View.VISIBLE);

        for (ConcertItemView item : (ArrayList<ConcertItemView>) scrollTask.tile.items) {
            item.loadIfVisible(scrollTask.scrollView);
        }

        scrollTask.scrollView.getViewTreeObserver().addOnScrollChangedListener(new ScrollChangeListener(this));
    }
}
