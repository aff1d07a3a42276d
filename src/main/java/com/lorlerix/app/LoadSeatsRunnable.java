/*
 * Fetches the seat list for one section of a concert time on a background thread and drives the
 * seat screen. A one-element JSON array is shown as a status message. Otherwise the reply is built
 * into a Room tied to the activity's cart, the cart button is wired to a CartClickListener, and
 * the loading and seat-display runnables are posted. Any exception is shown through an error
 * runnable.
 */
package com.lorlerix.app;

import com.lorlerix.R;
import com.lorlerix.app.model.ConcertInfo;
import com.lorlerix.app.model.Perk;
import com.lorlerix.app.model.Room;
import com.branolia.fastapp.NetworkUtils;

import org.json.JSONArray;

class LoadSeatsRunnable implements Runnable {
    final SeatActivity activity;
    final ConcertInfo concert;
    final Perk concertTime;
    final int placeRoomPartId;

    LoadSeatsRunnable(SeatActivity activity, ConcertInfo concert, Perk concertTime, int placeRoomPartId) {
        this.activity = activity;
        this.concert = concert;
        this.concertTime = concertTime;
        this.placeRoomPartId = placeRoomPartId;
    }

    @Override
    public void run() {
        try {
            String res = NetworkUtils.fetchText(AppState.baseUrl + "app/seats/" + concert.id + "/?concertTimeId=" + concertTime.id + "&placeRoomPartId=" + placeRoomPartId);
            JSONArray resultArray = new JSONArray(res);
            if (resultArray.length() == 1) {
                activity.runOnUiThread(new ShowSeatsStatusRunnable(this, resultArray.getString(0)));
            } else {
                final Room seatMap = new Room(resultArray, false, activity.cart);

                activity.findViewById(R.id.cartButton).setOnClickListener(new CartClickListener(this, seatMap));

                activity.runOnUiThread(new ShowSeatsLoadingRunnable(this));
                // Leaves at least 300 ms between the loading runnable and the one that shows the
                // seats.
                Thread.sleep(300);
                activity.runOnUiThread(new ShowSeatsRunnable(this, seatMap));
            }

        } catch (final Exception e) {
            activity.runOnUiThread(new ShowSeatsErrorRunnable(this, e));
        }
    }
};
