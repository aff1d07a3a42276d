/*
 * Pads, scrolls and reveals the seat panel once it has been laid out, scaling the seat map's panel
 * size by the display's scaled density.
 */
package com.lorlerix.app;

import android.view.View;
import android.widget.HorizontalScrollView;

import com.lorlerix.R;
import com.lorlerix.app.model.Room;

class SeatPanelLayoutRunnable implements Runnable {
    final SeatActivity activity;
    final Room seatMap;
    final SeatPanelView panelView;

    SeatPanelLayoutRunnable(SeatActivity activity, Room seatMap, SeatPanelView panelView) {
        this.activity = activity;
        this.seatMap = seatMap;
        this.panelView = panelView;
    }

    @Override
    public void run() {
        float ratio = activity.getResources().getDisplayMetrics().scaledDensity;

        int marginX = (int) (30 * ratio);
        int marginY = (int) (30 * ratio);

        // Padding defaults to 30 scaled units, but when the scaled panel is wider than the view,
        // half the overflow is used instead: a 500 panel at ratio 2 against a 600 px view gives
        // 200.
        if ((seatMap.panelWidth * ratio) > panelView.getWidth())
            marginX = (int) (seatMap.panelWidth * ratio - panelView.getWidth()) / 2;

        if ((seatMap.panelHeight * ratio) > panelView.getHeight())
            marginY = (int) (seatMap.panelHeight * ratio - panelView.getHeight()) / 2;

        panelView.setPadding(marginX, marginY, marginX, marginY);
        ((HorizontalScrollView) activity.findViewById(R.id.horizontalScrollView)).scrollTo(marginX + (panelView.getWidth() - activity.findViewById(R.id.scrollView).getWidth()) / 2, 0);
        panelView.setVisibility(View.VISIBLE);
    }
}
