/*
 * Builds one clickable concert tile from a ConcertInfo, filling the title, subtitle and sold-out
 * badge at construction, and defers loading the picture until loadIfVisible finds the icon on
 * screen.
 */
package com.lorlerix.app;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlerix.R;
import com.lorlerix.app.model.ConcertInfo;
import com.branolia.fastapp.AppFonts;
import com.branolia.fastapp.BaseActivity;

public class ConcertItemView {
    /**
     * Set once the picture load has started, so later calls to loadIfVisible from scroll events do
     * nothing more.
     */
    private boolean loaded;

    public View view;
    public ConcertInfo concert;
    public BaseActivity activity;
    public ImageView icon;

    public ConcertItemView(BaseActivity activity, ConcertInfo concert, HorizontalScrollView scrollView) {
        this.activity = activity;
        this.concert = concert;


        this.view = this.activity.getLayoutInflater().inflate(R.layout.tile_item, null);
        this.view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.view.setClickable(true);
        // A tap opens ConcertActivity for this concert.
        this.view.setOnClickListener(new ConcertItemViewClickListener(this));

        TextView titleTextView = (TextView) this.view.findViewById(R.id.title);
        TextView descTextView = (TextView) this.view.findViewById(R.id.desc);
        this.icon = (ImageView) this.view.findViewById(R.id.icon);

        // INVISIBLE rather than GONE keeps the badge's space in the layout whether or not the sale
        // has ended.
        this.view.findViewById(R.id.soldout).setVisibility(concert.isSaleEnded() ? View.VISIBLE : View.INVISIBLE);

        titleTextView.setTypeface(AppFonts.typeface);
        descTextView.setTypeface(AppFonts.typeface);

        titleTextView.setText(concert.title);
        descTextView.setText(concert.subtitle);
    }


    public void loadIfVisible(HorizontalScrollView scrollView) {
        if (!loaded) {
            Rect scrollBounds = new Rect();
            scrollView.getHitRect(scrollBounds);

            // getLocalVisibleRect rewrites the rectangle with the icon's visible part and returns
            // true only if some of the icon is on screen; an icon fully scrolled out of view stays
            // unloaded until a later call.
            if (icon.getLocalVisibleRect(scrollBounds)) {
                loaded = true;
                this.concert.picture.loadInto(this.icon, new ClearIconRunnable(this));
            }
        }
    }

}
