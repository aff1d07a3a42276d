/*
 * Inflates one tile for a day, made of a label, a white-text button wired to TileClickListener
 * with the table id and day, and a horizontal strip with one ConcertItemView per concert. On API
 * 17 and later, the strip is forced to left-to-right so the reversed order holds under
 * right-to-left locales. scrollToEnd starts the chain ScrollToEndRunnable, then
 * ScrollRevealRunnable, then ScrollChangeListener, which loads only the item views that are
 * visible.
 */
package com.lorlerix.app;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlerix.R;
import com.lorlerix.app.model.ConcertInfo;
import com.branolia.fastapp.BaseActivity;

import java.util.ArrayList;

public class ConcertTile {

    /**
     * ConcertItemView objects in strip order, walked later by the scroll runnables and the
     * listener.
     */
    public ArrayList items = new ArrayList();
    public ArrayList concerts;
    public View tileView;
    public BaseActivity activity;

    public ConcertTile(BaseActivity activity, int tableId, String day, ArrayList concerts)
    {
        this.activity = activity;
        this.concerts = concerts;
        tileView = this.activity.getLayoutInflater().inflate(R.layout.tile, null);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1)
            tileView.findViewById(R.id.horizontalScrollView).setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        ((TextView)tileView.findViewById(R.id.textView)).setText(day);
        Button button = (Button)tileView.findViewById(R.id.button);
        button.setTextColor(Color.WHITE);
        button.setOnClickListener(new TileClickListener(this, tableId, day));
        LinearLayout itemsLayout = (LinearLayout)tileView.findViewById(R.id.itemsLayout);
        HorizontalScrollView scrollView = (HorizontalScrollView)tileView.findViewById(R.id.horizontalScrollView);
        // Concerts are added in reverse order
        for (int i = 0; i < this.concerts.size(); i++) {
            // Example: with 3 concerts, i=0 takes index 2 and i=2 takes index 0; items keeps that
            // same reversed order.
            ConcertItemView view = new ConcertItemView(this.activity, (ConcertInfo) this.concerts.get(this.concerts.size() - i - 1), scrollView);
            items.add(view);
            itemsLayout.addView(view.view);
        }
    }

    /**
     * The scroll is posted 100 ms later on the strip's queue instead of running immediately.
     */
    public void scrollToEnd()
    {
        HorizontalScrollView scrollView = (HorizontalScrollView)tileView.findViewById(R.id.horizontalScrollView);
        scrollView.postDelayed(new ScrollToEndRunnable(this, scrollView), 100L);
    }
}
