/*
 * Background service that refreshes the app's data and posts notifications about it. runTask
 * refreshes the shared store, calls notifyChanges when the refresh has no error, then sleeps in
 * waitForNextSync; refreshNow signals the waiter that sleep uses. notifyChanges handles update
 * prompts first and returns early while a compulsory update is due, otherwise it notifies for
 * visible tables, visible news and new concerts. store is public and read by activities bound to
 * the service.
 */
package com.lorlerix.app;

import com.lorlerix.R;
import com.lorlerix.app.model.ConcertInfo;
import com.lorlerix.app.model.Festival;
import com.lorlerix.app.model.NewsItem;
import com.branolia.fastapp.AppService;
import com.branolia.fastapp.FastApp;
import com.branolia.fastapp.SignalWaiter;
import com.branolia.fastapp.SystemServiceHelper;
import com.branolia.fastapp.TimedCache;

import java.util.ArrayList;
import java.util.Arrays;

public class DataService extends AppService {

    /**
     * Starts from the cached state so bound activities have data before the first refresh; runTask
     * replaces this reference with each refresh result.
     */
    public AppState store = AppState.loadCached();
    /**
     * waitForNextSync awaits on this waiter and refreshNow signals it.
     */
    private SignalWaiter sleeper = new SignalWaiter();

    private void waitForNextSync() throws InterruptedException {
        // Expired cache entries are purged before each wait.
        TimedCache.removeExpired();

        // ask for system to release unused memory
        System.gc();

        // wait shorter after an error
        if (store.hasError) {
            // After an error the wait is a fixed 60; otherwise refreshMinutes is multiplied by 60,
            // e.g. refreshMinutes 15 waits 900 in the same unit.
            sleeper.await(60L);
        } else {
            sleeper.await(store.refreshMinutes * 60);
        }
    }

    public void refreshNow() {
        // Signals the waiter that waitForNextSync awaits on, so the next refresh need not wait for
        // the full interval.
        sleeper.signal();
    }

    @Override
    protected void runTask() throws InterruptedException {
        // refresh data
        try {
            // AppState.refresh takes the current store and returns the one to keep; notifications
            // are skipped when it reports hasError, while refreshBinder runs either way.
            store = AppState.refresh(this, store);
            if (!store.hasError) {
                // show in-memory changes
                notifyChanges();
            }
            refreshBinder();
        } catch (Exception ex) {
            // If refresh throws, the old store is kept and marked as failed with the message and
            // stack trace, which makes the following wait the short one.
            store.errorMessage = ex.getMessage() + "\n" + Arrays.toString(ex.getStackTrace());
            store.hasError = true;
        }

        // sleep..
        waitForNextSync();
    }

    /**
     * Shows notification of changes in memory
     */
    public void notifyChanges() {
        try {
            // compulsory update
            if (AppState.versionCode < this.store.minVersion) {
                String updateNotified = FastApp.getSetting("compulsoryUpdateNotified");
                if (!Integer.toString(AppState.versionCode).equals(updateNotified)) {
                    FastApp.setSetting("compulsoryUpdateNotified", Integer.toString(AppState.versionCode));
                    FastApp.setSetting("lastData", null);
                    this.store.errorMessage = "نسخه جدید باید نصب شود.";
                    SystemServiceHelper.showNotification(
                            "آوای شهر جدید",
                            "بروزرسانی کنید",
                            "LorlerixUpdate",
                            "",
                            0,
                            R.drawable.ghoghnoos,
                            true,
                            MainActivity.class);
                }
                // While a compulsory update is due, no other notification is shown, even on
                // refreshes that skip the prompt.
                return;
            }

            // optional update
            if (AppState.versionCode < this.store.version) {
                String updateNotified = FastApp.getSetting("updateNotified");
                if (!Integer.toString(AppState.versionCode).equals(updateNotified)) {
                    FastApp.setSetting("updateNotified", Integer.toString(AppState.versionCode));
                    SystemServiceHelper.showNotification(
                            "آوای شهر جدید",
                            "بروزرسانی کنید",
                            "LorlerixUpdate",
                            "",
                            0,
                            R.drawable.ghoghnoos,
                            true,
                            MainActivity.class);
                }
            }

            ArrayList newConcerts = this.store.getConcerts(false);
            this.store.updateCategories();

            // Notification ids are the item id times 10 plus a kind digit, 1 for concerts, 2 for
            // news and 3 for tables, so items of different kinds with the same id do not replace
            // each other; table 5 becomes 53 and news 5 becomes 52.
            for (Festival table : (ArrayList<Festival>)this.store.getVisibleTables()) {
                table.collapse();
                SystemServiceHelper.showNotification(
                        table.name,
                        table.getCountText(),
                        "LorlerixConcertTable",
                        table.id,
                        table.id * 10 + 3,
                        R.drawable.ghoghnoos,
                        true,
                        ConcertTableActivity.class);
            }

            for (NewsItem news : (ArrayList<NewsItem>)this.store.getVisibleNews()) {
                news.hide();
                SystemServiceHelper.showNotification(
                        news.title,
                        news.getSummary(),
                        "LorlerixNews",
                        news,
                        news.id * 10 + 2,
                        R.drawable.ghoghnoos,
                        true,
                        MainActivity.class);
            }

            // More than six new concerts give a single summary notification with id 1 showing the
            // count; six or fewer each get their own, e.g. 7 gives one notification and 6 gives
            // six.
            if (newConcerts.size() > 6) {
                SystemServiceHelper.showNotification(
                        "آوای شهر",
                        newConcerts.size() + " برنامه جدید",
                        "LorlerixConcert",
                        "",
                        1,
                        R.drawable.ghoghnoos,
                        true,
                        MainActivity.class);
            } else {
                for (ConcertInfo concert : (ArrayList<ConcertInfo>)newConcerts) {
                    SystemServiceHelper.showNotification(
                            concert.title,
                            concert.subtitle,
                            "LorlerixConcert",
                            concert,
                            concert.id * 10 + 1,
                            R.drawable.ghoghnoos,
                            true,
                            ConcertActivity.class);
                }
            }

        } catch (Exception ex) {
            // Only the message is recorded; hasError is not set, so a failure here does not
            // shorten the next wait.
            this.store.errorMessage = ex.getMessage();
        }
    }
}
