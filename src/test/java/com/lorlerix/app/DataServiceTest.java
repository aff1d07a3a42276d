package com.lorlerix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.branolia.fastapp.FastApp;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class DataServiceTest extends AppTestBase {

    // publishes a new concert in a category of the stand-in's data
    void publish(int id, int category, String title) throws Exception {
        // Re-parsed from its string, so editing the copy leaves concert 13 unchanged.
        JSONArray info = new JSONArray(server.data.getJSONObject("concerts").getJSONObject("13").getJSONArray("info").toString());
        // Index 0 holds the id and index 1 the title.
        info.put(0, id).put(1, title);
        server.data.getJSONObject("concerts").put(Integer.toString(id), new JSONObject().put("info", info));
        JSONArray categories = server.data.getJSONArray("categories");
        for (int i = 0; i < categories.length(); i++)
            if (categories.getJSONArray(i).getInt(0) == category)
                categories.getJSONArray(i).getJSONArray(3).put(id);
    }

    @Test
    public void secondRefreshNotifiesNewsAndNewConcertsOfTheCheckedCategories() throws Exception {
        // Only the first checkbox is on, and the test expects category 1 to notify and category 2
        // not to.
        FastApp.setSetting("papCheckBox", "1");
        FastApp.setSetting("teatrCheckBox", "0");
        final DataService service = startDataService();
        // The first refresh must finish first, so its data does not count as new. It posts
        // nothing, as the next assertion checks.
        waitForWorkerAsleep();
        final NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(notifications).size());

        publish(14, 1, "کنسرت تازه پاپ");
        publish(15, 2, "نمایش تازه");
        server.data.getJSONArray("news").put(new JSONArray("[2, \"خبر تازه\", \"n2.jpg\", \"متن خبر\"]"));
        service.refreshNow();
        // More than one waits for both the concert and the news notifications.
        waitFor(() -> shadowOf(notifications).size() > 1);
        // The ids here are the concert id times 10 plus 1, so 14 gives 141, and news id 2 gives
        // 22.
        assertNotNull(shadowOf(notifications).getNotification("LorlerixConcert", 141));
        assertNull(shadowOf(notifications).getNotification("LorlerixConcert", 151));
        assertEquals(2, shadowOf(notifications).size());
        // a news item's tap opens the main screen
        Intent news = shadowOf(shadowOf(notifications).getNotification("LorlerixNews", 22).contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), news.getComponent().getClassName());
    }

    @Test
    public void refreshAfterTheMinimumVersionPassesTheInstalledOneDropsTheData() throws Exception {
        // With only the version at 6, the first load keeps its data.
        server.data.put("version", 6);
        final DataService service = startDataService();
        waitForWorkerAsleep();
        assertTrue(service.store.categories.size() > 0);

        server.data.put("minVersion", 6);
        service.refreshNow();
        // The test waits for minVersion, then for the worker to sleep, so the error and cleared
        // categories are read after the refresh ends.
        waitFor(() -> service.store.minVersion == 6);
        waitForWorkerAsleep();
        assertEquals("نسخه جدید باید نصب شود.", service.store.errorMessage);
        assertTrue(service.store.categories.isEmpty());
    }
}
