/*
 * Turns a tap on the venue map image into a section choice. It relies on PlaceMapTouchListener
 * having already stored the touch position in the activity's touchPoint. It looks up the section
 * at that point against the image's current size and opens the place dialog for it. Before the map
 * picture has loaded, a wait toast is shown instead, and a tap that hits no section does nothing.
 */
package com.lorlerix.app;

import android.view.View;

import com.lorlerix.app.model.ConcertInfo;
import com.lorlerix.app.model.Perk;
import com.lorlerix.app.model.VenueSection;
import com.lorlerix.app.model.VenueMap;
import com.branolia.fastapp.ScreenInfo;
import com.branolia.fastapp.TouchImageView;

class PlaceMapClickListener implements View.OnClickListener {
    final PlaceMapActivity activity;
    final VenueMap placeMap;
    final TouchImageView imageView;
    final ConcertInfo concert;
    final Perk concertTime;

    PlaceMapClickListener(PlaceMapActivity activity, VenueMap placeMap, TouchImageView imageView, ConcertInfo concert, Perk concertTime) {
        this.activity = activity;
        this.placeMap = placeMap;
        this.imageView = imageView;
        this.concert = concert;
        this.concertTime = concertTime;
    }

    @Override
    public void onClick(View v) {
        try {
            if (placeMap.picture.loaded) {
                VenueSection location = placeMap.findSectionAt(new ScreenInfo((int) imageView.getImageWidth(), (int) imageView.getImageHeight()), activity.touchPoint);
                if (location != null)
                    activity.showPlaceDialog(placeMap, location, concert, concertTime);
            } else {
                activity.showToast("لطفا صبر کنید نقشه دانلود شود ...");
            }
        } catch (Exception e) {
            // Any failure during the lookup is reported as a toast carrying the exception's
            // message.
            activity.showToast(e.getMessage());
        }
    }
}
