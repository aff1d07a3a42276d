/*
 * Hands a loaded VenueMap to the loader's activity: when run, it passes the map, with the owner's
 * concert and concert time, to setupMap.
 */
package com.lorlerix.app;

import com.lorlerix.app.model.VenueMap;

class ApplyPlaceMapRunnable implements Runnable {
    final LoadPlaceMapRunnable owner;
    final VenueMap placeMap;

    ApplyPlaceMapRunnable(LoadPlaceMapRunnable owner, VenueMap placeMap) {
        this.owner = owner;
        this.placeMap = placeMap;
    }

    @Override
    public void run() {
        owner.activity.setupMap(placeMap, owner.concert, owner.concertTime);
    }
}
