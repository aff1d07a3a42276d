/*
 * Builds the view for one concert category: a header with the category name, a button that opens
 * the whole category, and a horizontal row of ConcertItemView tiles also kept in tiles. The row is
 * filled last concert first, and scrollToEnd later hands the tile and its scroll view to
 * ScrollRunnable.
 */
package com.lorlerix.app;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlerix.R;
import com.lorlerix.app.model.ConcertCategory;
import com.lorlerix.app.model.ConcertInfo;
import com.branolia.fastapp.AppFonts;
import com.branolia.fastapp.BaseActivity;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class ConcertTypeTile {
    public View view;
    /**
     * Holds ConcertItemView objects in row order, which is the reverse of concertType.concerts.
     */
    public ArrayList tiles = new ArrayList();

    public BaseActivity activity;
    public ConcertCategory concertType;

    public ConcertTypeTile(BaseActivity activity, ConcertCategory concertType) {
        this.activity = activity;
        this.concertType = concertType;

        view = this.activity.getLayoutInflater().inflate(R.layout.tile, null);

        // Layout direction exists only from API 17 on; forcing left-to-right keeps the row from
        // being mirrored in a right-to-left locale.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            HorizontalScrollView scrollView = (HorizontalScrollView) view.findViewById(R.id.horizontalScrollView);
            scrollView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }

        TextView textView = (TextView) view.findViewById(R.id.textView);
        textView.setText(concertType.name);
        textView.setTypeface(AppFonts.typeface);


        Button button = (Button) view.findViewById(R.id.button);
        button.setTypeface(AppFonts.typeface);
        button.setOnClickListener(new ConcertTypeTileClickListener(this));

        LinearLayout layout = ((LinearLayout) view.findViewById(R.id.itemsLayout));
        HorizontalScrollView scrollView = (HorizontalScrollView) view.findViewById(R.id.horizontalScrollView);

        for (int i = 0; i < this.concertType.concerts.size(); i++) {
            // Index size - i - 1 walks the list backwards: with three concerts, i = 0, 1, 2 picks
            // 2, 1, 0.
            ConcertItemView itemView = new ConcertItemView(this.activity, (ConcertInfo) this.concertType.concerts.get(this.concertType.concerts.size() - i - 1), scrollView);
            tiles.add(itemView);
            layout.addView(itemView.view);
        }
    }


    public void scrollToEnd() {
        HorizontalScrollView scrollView = ((HorizontalScrollView) view.findViewById(R.id.horizontalScrollView));
        // Posted with a 100 ms delay, so the scroll runs on the UI thread after this call returns.
        scrollView.postDelayed(new ScrollRunnable(this, scrollView), 100);
    }
}
