package com.lorlerix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlerix.R;
import com.lorlerix.app.model.ConcertInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class MainActivityTest extends AppTestBase {

    MainActivity openLoaded() throws Exception {
        startDataService();
        final MainActivity activity = open(MainActivity.class, null);
        waitFor(() -> activity.dataLoaded);
        // Runs a second of posted UI work so the tiles are filled before reading.
        idle(1000);
        return activity;
    }

    @Test
    public void mainScreenIsFilledFromTheServer() throws Exception {
        MainActivity activity = openLoaded();
        String shown = texts(activity.findViewById(R.id.dataLayout));
        assertTrue(shown, shown.contains("جشنواره موسیقی فجر"));
        // A category tile reads its name, then "همه", then its concerts.
        assertTrue(shown, shown.contains("پاپ|همه|کنسرت ارکستر ملی|برج میلاد - بدون صندلی|کنسرت گروه آوا"));
        // the sale-ended badge shows on the piano recital's tile only
        assertTrue(shown, shown.contains("کلاسیک|همه|پایان فروش|رسیتال پیانو"));
        // The footer ends with the store's last update time.
        assertTrue(shown, shown.endsWith("آخرین دریافت اطلاعات: " + dataService.store.updateTime));
        assertEquals(View.GONE, activity.findViewById(R.id.waitLayout).getVisibility());
    }

    @Test
    public void unreachableServerShowsRetryThatLoadsAgain() throws Exception {
        String serverUrl = AppState.baseUrl;
        // Nothing listens on loopback port 1, so every request fails.
        AppState.baseUrl = "http://127.0.0.1:1/";
        startDataService();
        final MainActivity activity = open(MainActivity.class, null);
        final View retry = activity.findViewById(R.id.button);
        waitFor(() -> retry.getVisibility() == View.VISIBLE);
        assertEquals("مشکل در ارتباط با اینترنت", ((TextView) activity.findViewById(R.id.waitTextView)).getText().toString());

        // The failing attempt must end before the URL is restored, or the retry races it.
        waitForWorkerAsleep();
        AppState.baseUrl = serverUrl;
        retry.performClick();
        waitFor(() -> activity.dataLoaded);
        idle(1000);
        assertTrue(texts(activity.findViewById(R.id.dataLayout)).contains("کنسرت گروه آوا"));
    }

    @Test
    public void newerVersionOnTheServerAsksForTheUpdate() throws Exception {
        // One above the installed versionCode makes the server's version newer.
        server.data.put("version", AppState.versionCode + 1);
        startDataService();
        MainActivity activity = open(MainActivity.class, null);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("نسخه جدید ایران کنسرت موجود است. لطفا دانلود و نصب کنید.", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what the button click posted.
        idle(0);
        // The URL is built from the server's version, so versionCode 5 gives app6.apk.
        assertEquals("https://www.ticketing.example/files/app" + (AppState.versionCode + 1) + ".apk",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void searchListsMatchingConcertsAndBackClosesIt() throws Exception {
        MainActivity activity = openLoaded();
        // The search view must be expanded before the query takes effect.
        activity.searchView.setIconified(false);
        activity.searchView.setQuery("آوا", false);
        ListView list = (ListView) activity.findViewById(R.id.searchListView);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(1, list.getAdapter().getCount());
        clickItem(list, 0);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(10, ((ConcertInfo) opened.getSerializableExtra("item")).id);

        // Back closes the search first and does not finish the screen.
        activity.onBackPressed();
        assertTrue(activity.searchView.isIconified());
        assertEquals(View.GONE, list.getVisibility());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void drawerOpensEachScreenAndBackClosesIt() throws Exception {
        MainActivity activity = openLoaded();
        final NavigationDrawerFragment drawer = (NavigationDrawerFragment) activity.getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);
        // Must match the drawer's item order, one screen per row.
        Class[] screens = { ConcertNearActivity.class, FileActivity.class, BuysActivity.class, StatusActivity.class,
                SettingActivity.class, ContactActivity.class, AboutActivity.class };
        ListView items = (ListView) ((ViewGroup) drawer.getView()).getChildAt(0);
        assertEquals(screens.length, items.getAdapter().getCount());
        for (int i = 0; i < screens.length; i++) {
            clickItem(items, i);
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }

        // the drawer slides as the window is drawn
        final View window = activity.getWindow().getDecorView();
        // A canvas the size of the window. Each draw lets the drawer's slide advance.
        final Canvas canvas = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).openDrawer(drawer.getView());
        waitFor(() -> { window.draw(canvas); return drawer.isDrawerOpen(); });
        // Back closes the open drawer rather than the screen.
        activity.onBackPressed();
        waitFor(() -> { window.draw(canvas); return !drawer.isDrawerOpen(); });
        assertFalse(activity.isFinishing());
    }
}
