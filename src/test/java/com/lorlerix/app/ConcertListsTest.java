package com.lorlerix.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lorlerix.R;
import com.lorlerix.app.model.ConcertInfo;

import org.json.JSONArray;
import org.junit.Test;

public class ConcertListsTest extends AppTestBase {

    MainActivity openMain() throws Exception {
        startDataService();
        final MainActivity activity = open(MainActivity.class, null);
        // The lists are read only after the main screen has its data.
        waitFor(() -> activity.dataLoaded);
        return activity;
    }

    static int openedConcert(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(ConcertActivity.class.getName(), intent.getComponent().getClassName());
        // The opened concert is identified by the id in the serialized extra.
        return ((ConcertInfo) intent.getSerializableExtra("item")).id;
    }

    static ListView list(Activity activity) {
        return (ListView) activity.findViewById(R.id.listView);
    }

    @Test
    public void categoryListOpensTheTappedConcertAlsoWhenFiltered() throws Exception {
        MainActivity main = openMain();
        // Child 1 of the data layout is the pop category tile, as its title check below shows.
        ViewGroup pop = (ViewGroup) ((ViewGroup) main.findViewById(R.id.dataLayout)).getChildAt(1);
        pop.findViewById(R.id.button).performClick();
        final ConcertTypeActivity category = next(main, ConcertTypeActivity.class);
        waitFor(() -> category.adapter != null);
        assertEquals("پاپ", category.getTitle().toString());
        assertEquals(2, list(category).getCount());
        // Unfiltered, row 1 is concert 11.
        clickItem(list(category), 1);
        assertEquals(11, openedConcert(category));

        // After filtering, row 0 is concert 10, so clicks must go through the filtered list.
        category.onQueryTextChange("آوا");
        assertEquals(1, list(category).getCount());
        clickItem(list(category), 0);
        assertEquals(10, openedConcert(category));
    }

    @Test
    public void festivalIsGroupedByDayAndOpensADaysList() throws Exception {
        // a second session on the same day leaves the concert once in that day's tile
        server.data.getJSONObject("concerts").getJSONObject("20").getJSONArray("info").getJSONArray(10).put(new JSONArray("[203, \"پنجشنبه ساعت ۲۲\", true, true, true]"));
        MainActivity main = openMain();
        ((ViewGroup) main.findViewById(R.id.dataLayout)).getChildAt(0).findViewById(R.id.button).performClick();
        final ConcertTableActivity festival = next(main, ConcertTableActivity.class);
        final ViewGroup days = (ViewGroup) festival.findViewById(R.id.dataLayout);
        waitFor(() -> days.getChildCount() > 0);
        // Runs a second of posted UI work before the tiles are read.
        idle(1000);
        assertEquals("پنجشنبه |همه|پایان فروش|کنسرت کر|جشنواره فجر|پایان فروش|شب موسیقی نواحی|جشنواره فجر|جمعه |همه|پایان فروش|شب موسیقی نواحی|جشنواره فجر", texts(days));

        festival.onQueryTextChange("کر");
        // The festival search matches only concert 21.
        clickItem((ListView) festival.findViewById(R.id.searchListView), 0);
        assertEquals(21, openedConcert(festival));

        days.getChildAt(0).findViewById(R.id.button).performClick();
        final ConcertTableDayActivity day = next(festival, ConcertTableDayActivity.class);
        waitFor(() -> day.adapter != null);
        // The day name, then the festival name, with two spaces between.
        assertEquals("پنجشنبه  : جشنواره موسیقی فجر", day.getTitle().toString());
        // Two rows, with concert 20 once even with its added session.
        assertEquals(2, list(day).getCount());
        day.onQueryTextChange("کر");
        clickItem(list(day), 0);
        assertEquals(21, openedConcert(day));
    }

    @Test
    public void nearMeListsConcertsNearestFirst() throws Exception {
        startDataService();
        final ConcertNearActivity near = open(ConcertNearActivity.class, null);
        waitFor(() -> near.service != null);
        Location here = new Location("gps");
        // The list is built only once a location arrives.
        here.setLatitude(35.69);
        here.setLongitude(51.41);
        near.onLocationChanged(here);
        assertEquals(3, list(near).getCount());
        // Nearest first, by DistanceComparator.
        assertEquals("13 10 11", ((ConcertInfo) list(near).getItemAtPosition(0)).id + " "
                + ((ConcertInfo) list(near).getItemAtPosition(1)).id + " " + ((ConcertInfo) list(near).getItemAtPosition(2)).id);
        clickItem(list(near), 0);
        assertEquals(13, openedConcert(near));
    }
}
