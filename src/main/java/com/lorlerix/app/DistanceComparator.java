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
    public int compare(Object obj, Object obj1) {
        return Float.compare(((ConcertInfo) obj).score, ((ConcertInfo) obj1).score);
    }
}
