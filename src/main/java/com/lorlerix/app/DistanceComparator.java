package com.lorlerix.app;

import com.lorlerix.app.model.ConcertInfo;

import java.util.Comparator;

class DistanceComparator implements Comparator {

    final ConcertNearActivity activity;

    DistanceComparator(ConcertNearActivity activity)
    {
        this.activity = activity;
    }

    // Nearest concerts first
    @Override
    public int compare(Object first, Object second) {
        // Float.compare puts NaN after every number, so a concert with an unknown distance sorts
        // last.
        return Float.compare(((ConcertInfo) first).distance, ((ConcertInfo) second).distance);
    }
}
