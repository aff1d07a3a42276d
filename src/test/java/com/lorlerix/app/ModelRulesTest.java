package com.lorlerix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Point;

import com.branolia.fastapp.FastApp;
import com.branolia.fastapp.ImageItem;
import com.branolia.fastapp.NetworkUtils;
import com.branolia.fastapp.ScreenInfo;
import com.branolia.fastapp.TimedCache;
import com.lorlerix.app.model.ConcertCategory;
import com.lorlerix.app.model.ConcertInfo;
import com.lorlerix.app.model.DocumentFile;
import com.lorlerix.app.model.Perk;
import com.lorlerix.app.model.PurchasedTicket;
import com.lorlerix.app.model.Room;
import com.lorlerix.app.model.Row;
import com.lorlerix.app.model.Seat;
import com.lorlerix.app.model.VenueMap;

import java.io.File;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;

import org.json.JSONArray;
import org.junit.Test;

/**
 * Rules of the model classes and helpers, checked against small hand-built JSON arrays, plus a
 * local socket where a download has to fail.
 */
public class ModelRulesTest extends AppTestBase {

    // a one-row room of seats 1..n; status "s" sold, rate "r" an aisle before the seat
    static Room room(String seats) throws Exception {
        JSONArray row = new JSONArray();
        for (int i = 0; i < seats.length(); i++)
            row.put(new JSONArray().put(i + 1).put(i + 1).put(100).put(seats.charAt(i) == 'r' ? 1 : 0).put(seats.charAt(i) == 's' ? 1 : 0));
        // The room has a single row numbered 1, so every seat built here has row 1 and seat
        // numbers 1..n in string order.
        return new Room(new JSONArray().put("A").put("A").put(1).put(1).put("a.png").put(new JSONArray().put(new JSONArray().put(1).put(row))).put(0).put(0), false, null);
    }

    static boolean validChoice(String seats, int... chosen) throws Exception {
        Room room = room(seats);
        for (int seat : chosen)
            ((Seat) ((Row) room.rows.get(0)).originalSeats.get(seat - 1)).selected = true;
        return room.isLayoutValid();
    }

    @Test
    public void roomRefusesAChoiceThatStrandsASingleSeat() throws Exception {
        // A choice is valid only when no lone free seat is left beside it, whether against a row
        // end, a sold seat or an aisle. Choosing 3 and 4 of six seats leaves the pairs 1-2 and
        // 5-6.
        assertTrue(validChoice("....", 1, 2));
        assertTrue(validChoice("......", 3, 4));
        assertFalse("a free seat between choice and sold seat", validChoice("..s.", 1));
        assertFalse("a free seat at the row's start", validChoice("....", 2));
        assertFalse("a free seat at the row's end", validChoice("....", 1, 2, 3));
        assertFalse("a free seat between choice and aisle", validChoice("..r.", 1));
        assertTrue("the aisle parts the choice from the seats beyond", validChoice("..r.", 1, 2));
        assertTrue("the aisle parts the choice from the seat before", validChoice(".r...", 2, 3));
    }

    /**
     * Returns the seat numbers in display order, then the number of the first seat in
     * originalSeats. For example, "321 1" is a reversed row whose original order is kept.
     */
    static String order(int direction, int roomType, boolean invalidSeatsSelectable) throws Exception {
        JSONArray seats = new JSONArray("[[1,1,100,0,0],[2,2,100,0,0],[3,3,100,0,0]]");
        Row row = new Row(new JSONArray().put(7).put(seats), direction, roomType, invalidSeatsSelectable);
        String order = "";
        for (Object seat : row.seats)
            order += ((Seat) seat).seatNumber;
        assertEquals(7, ((Seat) row.originalSeats.get(0)).row);
        return order + " " + ((Seat) row.originalSeats.get(0)).seatNumber;
    }

    @Test
    public void rowOrdersItsSeatsByRoomTypeAndDirection() throws Exception {
        // Rooms of type 1 and 3 reverse the row for direction 1, and type 2 reverses it for
        // direction 2. Type 4 with invalid seats selectable reverses it for direction 2.
        assertEquals("321 1", order(1, 1, false));
        assertEquals("123 1", order(2, 1, false));
        assertEquals("321 1", order(2, 4, true));
        assertEquals("321 1", order(1, 3, false));
        assertEquals("123 1", order(2, 3, false));
        assertEquals("321 1", order(2, 2, false));
        assertEquals("123 1", order(1, 2, false));
    }

    static ConcertCategory category(String concerts) throws Exception {
        // The concerts array given is the category's fourth element, after id 1 and two names.
        return new ConcertCategory(new JSONArray("[1, \"پاپ\", \"pop\", " + concerts + "]"));
    }

    static String concert(int id, String title) {
        // Only the id and title vary. The other eleven fields are the same for every concert.
        return "[" + id + ", \"" + title + "\", \"\", \"c.jpg\", true, false, false, null, null, null, [], null, null]";
    }

    @Test
    public void categoryTellsAddedAndRemovedConcertsSinceItsSelection() throws Exception {
        ConcertCategory old = category("[" + concert(1, "الف") + "," + concert(2, "ب") + "]");
        // resetSelection takes the current concerts as the selection, so right after it nothing
        // counts as added.
        old.resetSelection();
        assertEquals(0, old.getAddedConcerts().size());
        ConcertCategory now = category("[" + concert(2, "ب تازه") + "," + concert(3, "ج") + "]");
        // The earlier list becomes the selection. Concert 2 is in both lists under a new title, 3
        // is new, and 1 is gone.
        now.selected = old.concerts;
        ArrayList added = now.getAddedConcerts(), removed = now.getRemovedConcerts();
        // Two are added although only id 3 is new, so the retitled concert 2 counts as well.
        // Concert 3 comes second, in list order.
        assertEquals(2, added.size());
        assertEquals(3, ((ConcertInfo) added.get(1)).id);
        assertEquals(1, removed.size());
        assertEquals(1, ((ConcertInfo) removed.get(0)).id);
    }

    static JSONArray appData(int minVersion, String dataId) throws Exception {
        // The array holds 5, the minimum version, refresh minutes 3, a text, the data id, the
        // categories as a JSON string, and a last string.
        return new JSONArray().put(5).put(minVersion).put(3).put("دیروز").put(dataId).put("[[],[],[[1, \"پاپ\", \"pop\", [" + concert(1, "الف") + "]]]]").put("client1");
    }

    @Test
    public void appStateParsesNewDataKeepsTheSameAndRefusesOldVersionsAndBadData() throws Exception {
        AppState last = new AppState();
        // At version 5, data asking for at least 1 is taken and data asking for 6 is refused.
        last.version = 5;
        AppState parsed = AppState.parseData(last, appData(1, "d1"), "text");
        assertTrue(parsed.dataChanged);
        assertEquals(1, ((ConcertCategory) parsed.categories.get(0)).concerts.size());
        assertEquals("text", FastApp.getSetting("lastData"));
        assertEquals(3, parsed.refreshMinutes);

        // With the same data id, parseData reports no change, reuses the earlier categories, and
        // leaves the stored lastData untouched.
        AppState same = AppState.parseData(parsed, appData(1, "d1"), "again");
        assertFalse(same.dataChanged);
        assertSame(parsed.categories, same.categories);
        assertEquals("text", FastApp.getSetting("lastData"));

        AppState old = AppState.parseData(last, appData(6, "d2"), "new");
        assertEquals("نسخه جدید باید نصب شود.", old.errorMessage);
        assertNull(old.dataId);

        // For a too-short array, parseData returns the last state itself, marked with the error.
        // The caller's previous state is therefore flagged too.
        AppState bad = AppState.parseData(last, new JSONArray().put(5), "bad");
        assertSame(last, bad);
        assertTrue(bad.hasError);
        assertEquals("مشکلی در پردازش اطلاعات دریافتی پیش آمد", bad.errorMessage);
    }

    @Test
    public void timedCacheForgetsEntriesAfterFiveMinutes() throws Exception {
        TimedCache.put("fresh", "1");
        TimedCache.put("stale", "2");
        // Reflection backdates one entry by 300001 ms, one past five minutes, so the test need not
        // wait.
        Field cacheField = TimedCache.class.getDeclaredField("cache");
        Field createdAt = TimedCache.class.getDeclaredField("createdAt");
        cacheField.setAccessible(true);
        createdAt.setAccessible(true);
        for (Object entry : (ArrayList) cacheField.get(null))
            if (((TimedCache) entry).key.equals("stale"))
                createdAt.setLong(entry, System.currentTimeMillis() - 300001);
        assertEquals("1", TimedCache.get("fresh"));
        assertNull(TimedCache.get("stale"));
        TimedCache.removeByKey("fresh");
        assertNull(TimedCache.get("fresh"));
        TimedCache.put("again", "old");
        // A second put under the same key replaces the value.
        TimedCache.put("again", "new");
        assertEquals("new", TimedCache.get("again"));
    }

    @Test
    public void purchasesKeepTheLastFifty() throws Exception {
        // There are 51 saves, but only 50 are kept. The oldest (ticket 1) is dropped, and the rest
        // stay oldest first.
        for (int i = 1; i <= 51; i++)
            PurchasedTicket.savePurchase(new PurchasedTicket("کنسرت", "امروز", i, 1));
        ArrayList all = PurchasedTicket.loadPurchases(true);
        assertEquals(50, all.size());
        assertEquals(2, ((PurchasedTicket) all.get(0)).ticketId);
        assertEquals(51, ((PurchasedTicket) all.get(49)).ticketId);
    }

    @Test
    public void documentFileTellsAgeAndSize() throws Exception {
        // now is 1000 days in milliseconds, so even now minus a year stays above zero.
        long now = 1000L * 3600 * 24 * 1000, second = 1000, day = 24 * 3600 * second;
        // Ages are whole units rounded down: 59 s stays seconds, a day less 1 s is 23 hours, 29
        // days stays days, 30 days is a month and 365 days is a year.
        assertEquals("59 ثانیه پیش", DocumentFile.timeAgo(now, now - 59 * second));
        assertEquals("1 دقیقه پیش", DocumentFile.timeAgo(now, now - 60 * second));
        assertEquals("23 ساعت پیش", DocumentFile.timeAgo(now, now - day + second));
        assertEquals("29 روز پیش", DocumentFile.timeAgo(now, now - 29 * day));
        assertEquals("1 ماه پیش", DocumentFile.timeAgo(now, now - 30 * day));
        assertEquals("1 سال پیش", DocumentFile.timeAgo(now, now - 365 * day));

        File file = File.createTempFile("Ticket", ".pdf");
        RandomAccessFile data = new RandomAccessFile(file, "rw");
        // Under 1024 the size shows in bytes. 1024 shows as 1 KB, 1536 KB as 1.5 MB, and 3 GB with
        // two decimals.
        String[] sizes = { "1023 بایت", "1 کیلوبایت", "1.5 مگابایت", "3.00 گیگابایت" };
        long[] lengths = { 1023, 1024, 1536 * 1024, 3L << 30 };
        for (int i = 0; i < sizes.length; i++) {
            // setLength resizes the one temporary file for each case without writing data.
            data.setLength(lengths[i]);
            assertEquals(sizes[i], new DocumentFile(file, "").sizeText());
        }
        data.close();
        file.delete();
    }

    @Test
    public void venueMapFindsNoSectionForATapBetweenThem() throws Exception {
        JSONArray sections = server.data.getJSONObject("concerts").getJSONObject("10").getJSONObject("placeMap").getJSONArray("sections");
        VenueMap map = new VenueMap(new JSONArray().put("vahdat.png").put(sections).put(new JSONArray("[[1, 500000, 10], [2, 350000, 4]]")));
        // Point (100, 75) on a 200x150 screen is (200, 150) on the map, which lies between the
        // sections.
        assertTrue(NetworkUtils.downloadFile(map.picture));
        // the 400x300 map drawn at half size
        assertNull(map.findSectionAt(new ScreenInfo(200, 150), new Point(100, 75)));
    }

    @Test
    public void downloadKeepsNoFileWhenTheConnectionDropsMidway() throws Exception {
        // a picture host that sends the start of a picture, then resets the connection
        final ServerSocket host = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        // Port 0 takes any free port. Backlog 1 on loopback serves just this one download.
        final ImageItem picture = new ImageItem("http://127.0.0.1:" + host.getLocalPort() + "/", "cut.jpg");
        new Thread(() -> {
            try (Socket client = host.accept()) {
                client.getInputStream().read(new byte[8192]);
                // The header promises 1000 bytes but only ten follow, so the body can never be
                // complete.
                client.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 1000\r\n\r\n0123456789".getBytes());
                // The reset waits until the partial file exists, so the download fails midway with
                // something already written.
                while (!picture.getLocalFile().exists())
                    Thread.sleep(10);
                // Linger on with a zero timeout makes the close send a TCP reset rather than a
                // normal end.
                client.setSoLinger(true, 0);
            } catch (Exception e) {
            }
        }).start();
        // The download must report failure and must not leave the partial file behind.
        assertFalse(NetworkUtils.downloadFile(picture));
        assertFalse(picture.getLocalFile().exists());
        host.close();
    }

    @Test
    public void shoppingCartKeepsItsSeatsWhenRemovingOneItDoesNotHold() throws Exception {
        SeatActivity activity = open(SeatActivity.class, new Intent().putExtra("concert", concert(10))
                .putExtra("concertTime", (Perk) concert(10).sessions.get(0)).putExtra("placeRoomPartId", "2"));
        // The cart needs an activity, so it is built on a seat screen for part 2.
        ShoppingCart cart = new ShoppingCart(activity);
        cart.addItem(new Seat(new JSONArray("[201, 1, 350000, 0, 0]")));
        // Removing an id the cart doesn't hold returns null and leaves its seats in place. idList
        // ends every id with a comma.
        assertNull(cart.removeById(203));
        assertEquals("201,", cart.idList());
    }
}
