package com.lorlerix.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import ticketserver.TicketServer;

// Runs the app against the ticket server's stand-in, on loopback.
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected TicketServer server;
    protected DataService dataService;

    @Before
    public void startServer() throws Exception {
        server = TicketServer.start();
        AppState.baseUrl = "http://127.0.0.1:" + server.port() + "/";
        // the picture hosts that the app names are reached through the stand-in too
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", Integer.toString(server.port()));
    }

    @After
    public void stopDataService() {
        if (dataService != null) {
            dataService.onDestroy();
            dataService.scheduleAlarm();
        }
    }

    // Android's part: start DataService and hand its binder to whoever binds it
    protected DataService startDataService() {
        dataService = Robolectric.buildService(DataService.class).create().get();
        dataService.onStartCommand(null, 0, 1);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), DataService.class), dataService.onBind(null));
        return dataService;
    }

    // runs the UI thread's queue until the condition holds
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call())
                return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    // the activity that the given one started last, opened as Android would
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no " + type.getSimpleName() + " started", intent != null && intent.getComponent().getClassName().equals(type.getName()));
        return open(type, intent);
    }
}
