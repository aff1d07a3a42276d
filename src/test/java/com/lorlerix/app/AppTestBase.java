package com.lorlerix.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.branolia.fastapp.AppService;
import com.lorlerix.app.model.ConcertInfo;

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
    public void stopDataService() throws Exception {
        if (dataService != null) {
            dataService.onDestroy();
            // After onDestroy the worker is interrupted so a sleeping worker does not run on into
            // the next test.
            worker().interrupt();
        }
    }

    Thread worker() throws Exception {
        // Reads AppService's private "thread" field by reflection, so renaming that field breaks
        // these tests.
        Field thread = AppService.class.getDeclaredField("thread");
        thread.setAccessible(true);
        return (Thread) thread.get(dataService);
    }

    // waits until DataService's worker sleeps until its next refresh
    protected void waitForWorkerAsleep() throws Exception {
        final Thread worker = worker();
        // Any timed wait counts, so the caller must know the worker has no other timed wait
        // pending.
        waitFor(() -> worker.getState() == Thread.State.TIMED_WAITING);
    }

    // a concert as the server's data describes it
    protected ConcertInfo concert(int id) throws Exception {
        return new ConcertInfo(server.data.getJSONObject("concerts").getJSONObject(Integer.toString(id)).getJSONArray("info"));
    }

    // Android's part: start DataService and hand its binder to whoever binds it
    protected DataService startDataService() {
        dataService = Robolectric.buildService(DataService.class).create().get();
        // create() only runs onCreate, so the start command is sent by hand, with start id 1.
        dataService.onStartCommand(null, 0, 1);
        // Binding returns this same instance's binder, so activities share the service the test
        // holds.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), DataService.class), dataService.onBind(null));
        return dataService;
    }

    // runs what the UI thread has due in the given time, the time moving on as it goes
    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    // runs the UI thread's queue until the condition holds
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // A 15-second real-time budget. Each round runs 50 ms of looper time, then sleeps 20 ms of
        // real time for background threads.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            idle(50);
            if (condition.call())
                return;
            // The condition is checked before the deadline, so a condition that is already true
            // never times out.
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    // the visible texts under a view, in order, joined by "|"
    protected static String texts(View view) {
        // A hidden view hides its whole subtree, whether it is GONE or INVISIBLE.
        if (view.getVisibility() != View.VISIBLE)
            return "";
        if (view instanceof TextView)
            return ((TextView) view).getText().toString();
        StringBuilder text = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String child = texts(((ViewGroup) view).getChildAt(i));
            // Empty children add no separator. Children "a", "" and "b" give "a|b".
            if (!child.isEmpty())
                text.append(text.length() > 0 ? "|" : "").append(child);
        }
        return text.toString();
    }

    protected static void clickItem(ListView list, int position) {
        // A fresh row is built for the click. Its id is the position, as in
        // ConcertAdapter.getItemId.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    // the activity that the given one started last, opened as Android would
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // getNextStartedActivity takes the intent off the queue, so each start can be read only
        // once.
        assertTrue("no " + type.getSimpleName() + " started", intent != null && intent.getComponent().getClassName().equals(type.getName()));
        return open(type, intent);
    }
}
