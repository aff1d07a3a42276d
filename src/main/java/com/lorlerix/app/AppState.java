/*
 * Holds the concert data the app downloads (news items, festival tables and concert categories)
 * together with version and refresh settings, and rebuilds it from a JSON array. At startup,
 * loadCached reads that array from stored settings. refresh posts the client and data ids to the
 * server, and parseData turns the reply into a new state that reuses or merges with the previous
 * one. clearStale then deletes local pictures of concerts and tables that dropped out. The static
 * versionCode and clientId are shared by all instances, and clientId is replaced and saved again
 * from each reply that parseData reads. The instance methods query the current lists for lookup,
 * search and display.
 */
package com.lorlerix.app;

import android.content.pm.PackageInfo;
import android.location.Location;
import android.telephony.TelephonyManager;

import com.lorlerix.app.model.ConcertCategory;
import com.lorlerix.app.model.ConcertInfo;
import com.lorlerix.app.model.Festival;
import com.lorlerix.app.model.NewsItem;
import com.branolia.fastapp.FastApp;
import com.branolia.fastapp.NetworkUtils;
import com.branolia.fastapp.StringUtils;
import com.branolia.fastapp.SystemServiceHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;

public class AppState {

    /**
     * Installed version code, read once in the static block below; compared with the cached data's
     * version and with the server's minimum version.
     */
    public static int versionCode;
    public static String baseUrl = "https://www.ticketing.example/";
    /**
     * Sent with every refresh and overwritten from element 6 of each parsed reply, which is also
     * saved back to settings.
     */
    public static String clientId;

    static {
        // If package info or the setting cannot be read, the exception is swallowed, leaving
        // versionCode at 0 or clientId null.
        PackageInfo packageInfo = FastApp.getPackageInfo();
        try {
            versionCode = packageInfo.versionCode;
            clientId = FastApp.getSetting("ClientId");
        } catch (Exception ex) {
        }
    }

    /**
     * Set only by loadCached; the parse helpers read it from the previous state to decide whether
     * new items start visible, tables start expanded and selections are reset.
     */
    public boolean initial;
    /**
     * False when the server's data id matched the previous state, meaning the lists were reused
     * rather than parsed.
     */
    public boolean dataChanged;
    /**
     * Minutes between refreshes; stays 10 until a reply supplies element 2.
     */
    public int refreshMinutes = 10;
    public String updateTime;
    /**
     * Id of the server data set; sent back on refresh and compared in parseData to detect
     * unchanged data.
     */
    public String dataId;
    /**
     * Elements are ConcertCategory, Festival and NewsItem respectively; the lists are untyped, so
     * every reader casts.
     */
    public ArrayList categories = new ArrayList();
    public ArrayList tables = new ArrayList();
    public ArrayList items = new ArrayList();
    /**
     * Server-reported version from element 0, or the installed versionCode for a state built by
     * loadCached.
     */
    public int version;
    public int minVersion;
    public boolean hasError;
    public String errorMessage;
    /**
     * Starts from an empty state marked initial and parses the stored JSON only when the stored
     * version string equals the installed versionCode, so data saved under another version is
     * ignored. Any failure, such as a missing setting or bad JSON, returns the empty initial
     * state.
     */
    public static AppState loadCached() {
        AppState appState = new AppState();
        appState.version = versionCode;
        appState.initial = true;
        String data = "";
        try {
            data = FastApp.getSetting("lastData");
            String lastVersion = FastApp.getSetting("lastVersion");
            // Example: versionCode 42 with lastVersion "42" parses the cache; lastVersion "41"
            // returns the empty initial state.
            if (!StringUtils.isEmpty(data) && lastVersion.equals(Integer.toString(versionCode))) {
                JSONArray arr = new JSONArray(data);
                // The empty initial state is passed as the previous one, so its null dataId never
                // matches and the full list branch runs with initial-state rules.
                appState = parseData(appState, arr, data);
            }
        } catch (Exception ex) {
        }
        return appState;
    }

    /**
     * On a reply of more than one element, returns the new state from parseData. On a one-element
     * reply or any exception, it returns the same lastAppData object with hasError and
     * errorMessage set, so callers keep their old lists.
     */
    public static AppState refresh(DataService dataService, AppState lastAppData) {
        String data = "";
        AppState appState = lastAppData;
        try {
            HashMap params = buildRequestParams(clientId, lastAppData.dataId);
            data = NetworkUtils.postForm(baseUrl + "app", params);
            JSONArray arr = new JSONArray(data);
            // A single-element response carries a server error message
            if (arr.length() == 1) {
                appState.hasError = true;
                appState.errorMessage = arr.getString(0);
            } else {
                // clearStale compares the old state against the new one, so it has to run after
                // parseData has built the new lists.
                AppState parsed = parseData(lastAppData, arr, data);
                clearStale(lastAppData, parsed);
                appState = parsed;
            }
        } catch (Exception ex) {
            // Network, JSON or parameter-building failures all end here with a fixed connectivity
            // message.
            appState = lastAppData;
            appState.hasError = true;
            appState.errorMessage = "مشکل در ارتباط با اینترنت";
        }
        return appState;
    }

    /**
     * Reads the reply as: 0 version, 1 minimum version, 2 refresh minutes, 3 update time, 4 data
     * id, 5 a string holding [items, tables, categories], 6 client id. The client id and version
     * are saved before the version check. On a JSONException it returns the previous state flagged
     * with an error, but settings already written stay written.
     */
    public static AppState parseData(AppState lastAppData, JSONArray arr, String data) {
        AppState appState = lastAppData;
        try {
            clientId = arr.getString(6);
            FastApp.setSetting("ClientId", clientId);
            FastApp.setSetting("lastVersion", arr.getString(0));
            appState = new AppState();
            appState.version = arr.getInt(0);
            appState.minVersion = arr.getInt(1);
            // Example: minVersion 5 with an installed version of 4 returns a fresh state with
            // empty lists and an error message, while hasError stays false.
            if (versionCode >= appState.minVersion) {
                appState.dataId = arr.getString(4);
                // When the ids match, the previous list objects are shared rather than copied.
                if (appState.dataId.equals(lastAppData.dataId)) {
                    appState.dataChanged = false;
                    appState.items = lastAppData.items;
                    appState.tables = lastAppData.tables;
                    appState.categories = lastAppData.categories;
                } else {
                    // Only the raw reply of a changed data set is stored; loadCached later reads
                    // it back.
                    FastApp.setSetting("lastData", data);
                    // Element 5 is JSON text inside a string, so it is parsed a second time.
                    JSONArray arrData = new JSONArray(arr.getString(5));
                    appState.dataChanged = true;
                    appState.items = parseItems(lastAppData, arrData.getJSONArray(0));
                    appState.tables = parseTables(lastAppData, arrData.getJSONArray(1));
                    appState.categories = parseCategories(lastAppData, arrData.getJSONArray(2));
                }
                appState.updateTime = arr.getString(3);
                appState.refreshMinutes = arr.getInt(2);
            } else {
                appState.errorMessage = "نسخه جدید باید نصب شود.";
            }
        } catch (JSONException ex) {
            appState = lastAppData;
            appState.hasError = true;
            appState.errorMessage = "مشکلی در پردازش اطلاعات دریافتی پیش آمد";
        }
        return appState;
    }

    /**
     * New items are visible only when the previous state was not initial, and an id already
     * present in the previous items always hides the item. So after a refresh only unseen news
     * shows, and at startup none does. A malformed entry stops the loop, keeping the items parsed
     * before it.
     */
    private static ArrayList parseItems(AppState lastAppData, JSONArray itemsArr) {
        ArrayList itemList = new ArrayList();
        try {
            for (int i = 0; i < itemsArr.length(); i++) {
                NewsItem entry = new NewsItem(itemsArr.getJSONArray(i));
                entry.visible = !lastAppData.initial;
                for (int j = 0; j < lastAppData.items.size(); j++) {
                    NewsItem oldEntry = (NewsItem) lastAppData.items.get(j);
                    if (oldEntry.id == entry.id) {
                        entry.visible = false;
                        break;
                    }
                }
                itemList.add(entry);
            }
        } catch (JSONException e) {
        }
        return itemList;
    }

    /**
     * A category whose id existed before takes the previous category's concerts as its selection;
     * when the previous state was initial, resetSelection runs instead. A malformed entry
     * truncates the list at that point.
     */
    private static ArrayList parseCategories(AppState lastAppData, JSONArray categoriesArr) {
        ArrayList categoryList = new ArrayList();
        try {
            for (int i = 0; i < categoriesArr.length(); i++) {
                ConcertCategory category = new ConcertCategory(categoriesArr.getJSONArray(i));
                for (int j = 0; j < lastAppData.categories.size(); j++) {
                    ConcertCategory oldCategory = (ConcertCategory) lastAppData.categories.get(j);
                    if (oldCategory.id == category.id) {
                        category.selected = oldCategory.concerts;
                        break;
                    }
                }
                if (lastAppData.initial) {
                    category.resetSelection();
                }
                categoryList.add(category);
            }
        } catch (JSONException e) {
        }
        return categoryList;
    }

    /**
     * Expansion follows the same rule as news visibility in parseItems. A table with no concerts
     * is dropped from the result, so it is also treated as removed by clearStale.
     */
    private static ArrayList parseTables(AppState lastAppData, JSONArray tablesArr) {
        ArrayList tableList = new ArrayList();
        try {
            for (int i = 0; i < tablesArr.length(); i++) {
                Festival table = new Festival(tablesArr.getJSONArray(i));
                table.expanded = !lastAppData.initial;
                for (int j = 0; j < lastAppData.tables.size(); j++) {
                    Festival oldTable = (Festival) lastAppData.tables.get(j);
                    if (oldTable.id == table.id) {
                        table.expanded = false;
                        break;
                    }
                }
                if (table.concerts.size() > 0) {
                    tableList.add(table);
                }
            }
        } catch (JSONException e) {
        }
        return tableList;
    }

    /**
     * AppId, ClientId, DataId and DeviceId are always put, though ClientId and DataId may be null
     * before the first reply. Latitude and Longitude are added only when a location is available.
     */
    public static HashMap buildRequestParams(String clientId, String dataId) {
        TelephonyManager telephonyManager = SystemServiceHelper.getTelephonyManager();
        HashMap params = new HashMap();
        params.put("AppId", "android");
        params.put("ClientId", clientId);
        params.put("DataId", dataId);
        // Called inside refresh's try block, so an exception from the telephony or location calls
        // ends as the connectivity error.
        params.put("DeviceId", telephonyManager.getDeviceId());
        Location bestLocation = SystemServiceHelper.getBestLocation();
        if (bestLocation != null) {
            params.put("Latitude", Double.toString(bestLocation.getLatitude()));
            params.put("Longitude", Double.toString(bestLocation.getLongitude()));
        }
        return params;
    }

    /**
     * Runs two passes. First it deletes the pictures of concerts that each new category reports as
     * removed. Then, for each old table whose id is absent from the new tables, it deletes the
     * table picture and every concert picture in that table. Example: old table ids 1 and 2 with
     * new ids 2 and 3 deletes only table 1's files.
     */
    private static void clearStale(AppState lastAppData, AppState appState) {
        for (Iterator categoryIterator = appState.categories.iterator(); categoryIterator.hasNext(); ) {
            ConcertCategory category = (ConcertCategory) categoryIterator.next();
            for (Iterator concertIterator = category.getRemovedConcerts().iterator(); concertIterator.hasNext(); ) {
                ConcertInfo concert = (ConcertInfo) concertIterator.next();
                concert.picture.deleteLocalFile();
            }

        }
        // Tables missing from the new data lose their pictures
        for (Iterator oldTableIterator = lastAppData.tables.iterator(); oldTableIterator.hasNext(); ) {
            Festival oldTable = (Festival) oldTableIterator.next();
            boolean removed = true;
            Iterator tableIterator = appState.tables.iterator();
            do {
                if (!tableIterator.hasNext()) {
                    break;
                }
                Festival table = (Festival) tableIterator.next();
                // A match sets removed to false and it stays false; the loop still scans the
                // remaining tables.
                removed = oldTable.id == table.id ? false : removed;
            } while (true);
            if (removed) {
                oldTable.picture.deleteLocalFile();
                Iterator concertIterator = oldTable.concerts.iterator();
                while (concertIterator.hasNext()) {
                    ConcertInfo concert = (ConcertInfo) concertIterator.next();
                    concert.picture.deleteLocalFile();
                }
            }
        }

    }

    /**
     * Linear scan; returns null when no festival has the id.
     */
    public Festival findTableById(int id) {
        for (Iterator iterator = tables.iterator(); iterator.hasNext(); ) {
            Festival festival = (Festival) iterator.next();
            if (festival.id == id) {
                return festival;
            }
        }
        return null;
    }

    /**
     * The word is normalised by StringUtils.toPersian, then matched as a case-sensitive substring
     * of title or subtitle, first over category concerts, then over table concerts. An empty word
     * matches every concert, because contains("") is true.
     */
    public ArrayList search(String word) {
        word = StringUtils.toPersian(word);
        ArrayList concerts = new ArrayList();
        Iterator iterator = categories.iterator();
        do {
            if (!iterator.hasNext()) {
                break;
            }
            ConcertCategory category = (ConcertCategory) iterator.next();
            for (Iterator concertIterator = category.concerts.iterator(); concertIterator.hasNext(); ) {
                ConcertInfo concert = (ConcertInfo) concertIterator.next();
                if (concert.title.contains(word) || concert.subtitle.contains(word)) {
                    concerts.add(concert);
                }
            }

        } while (true);
        for (Iterator tableIterator = tables.iterator(); tableIterator.hasNext(); ) {
            Festival table = (Festival) tableIterator.next();
            for (Iterator tableConcertIterator = table.concerts.iterator(); tableConcertIterator.hasNext(); ) {
                ConcertInfo concert = (ConcertInfo) tableConcertIterator.next();
                if (concert.title.contains(word) || concert.subtitle.contains(word)) {
                    concerts.add(concert);
                }
            }
        }

        return concerts;
    }

    /**
     * With all false, only categories whose filter is checked contribute, and only their
     * getAddedConcerts list is taken, not the full concerts list.
     */
    public ArrayList getConcerts(boolean all) {
        ArrayList concerts = new ArrayList();
        for (Iterator i = categories.iterator(); i.hasNext(); ) {
            ConcertCategory category = (ConcertCategory) i.next();
            if (all || category.isFilterChecked()) {
                for (Iterator j = category.getAddedConcerts().iterator(); j.hasNext(); ) {
                    ConcertInfo concert = (ConcertInfo) j.next();
                    concerts.add(concert);
                }
            }
        }
        return concerts;
    }

    public ConcertCategory findCategoryById(int id) {
        for (Iterator iterator = categories.iterator(); iterator.hasNext(); ) {
            ConcertCategory category = (ConcertCategory) iterator.next();
            if (category.id == id) {
                return category;
            }
        }
        return null;
    }

    /**
     * Tables are expanded only when they were new in a refresh, so right after startup this
     * returns an empty list.
     */
    public ArrayList getVisibleTables() {
        ArrayList visTables = new ArrayList();
        for (Iterator i = tables.iterator(); i.hasNext(); ) {
            Festival table = (Festival) i.next();
            if (table.expanded) {
                visTables.add(table);
            }
        }
        return visTables;
    }

    /**
     * Categories are searched before tables, so if an id occurs in both, the category's concert is
     * returned.
     */
    public ConcertInfo findConcertById(int id) {
        for (Iterator iterator = categories.iterator(); iterator.hasNext(); ) {
            ConcertCategory category = (ConcertCategory) iterator.next();
            for (Iterator concertIterator = category.concerts.iterator(); concertIterator.hasNext(); ) {
                ConcertInfo concert = (ConcertInfo) concertIterator.next();
                if (concert.id == id) {
                    return concert;
                }
            }
        }

        for (Iterator tableIterator = tables.iterator(); tableIterator.hasNext(); ) {
            Festival table = (Festival) tableIterator.next();
            for (Iterator tableConcertIterator = table.concerts.iterator(); tableConcertIterator.hasNext(); ) {
                ConcertInfo concert = (ConcertInfo) tableConcertIterator.next();
                if (concert.id == id) {
                    return concert;
                }
            }
        }

        return null;
    }

    public ArrayList getVisibleNews() {
        ArrayList visItems = new ArrayList();
        for (Iterator i = items.iterator(); i.hasNext(); ) {
            NewsItem item = (NewsItem) i.next();
            if (item.visible)
                visItems.add(item);
        }
        return visItems;
    }

    /**
     * Does the same reset that parseCategories applies when the previous state is initial, but
     * across all current categories.
     */
    public void updateCategories() {
        for (Iterator iterator = categories.iterator(); iterator.hasNext(); ) {
            ConcertCategory category = (ConcertCategory) iterator.next();
            category.resetSelection();
        }
    }
}
