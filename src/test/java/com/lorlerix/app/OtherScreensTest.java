package com.lorlerix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.branolia.fastapp.FastApp;
import com.branolia.fastapp.NetworkUtils;
import com.lorlerix.R;
import com.lorlerix.app.model.PurchasedTicket;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.util.HashMap;

import org.json.JSONArray;
import org.junit.Test;

import ticketserver.TicketServer;

/**
 * Screens outside the purchase flow, driven through their views against the test server.
 */
public class OtherScreensTest extends AppTestBase {

    // a file in the Download folder, that the app reaches under two names: the
    // same folder on a device, two under Robolectric
    static File[] download(String name, long age) throws Exception {
        File[] files = { new File(new File(Environment.getExternalStorageDirectory(), "Download"), name),
                new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), name) };
        for (File file : files) {
            file.getParentFile().mkdirs();
            FileOutputStream out = new FileOutputStream(file);
            // Each file is 2048 bytes, so the list shows 2 KB.
            out.write(new byte[2048]);
            out.close();
            // Each file is backdated by age, so the list can show how old it is.
            file.setLastModified(System.currentTimeMillis() - age);
        }
        return files;
    }

    @Test
    public void downloadedTicketsAndRecentPurchasesListTheTicketFiles() throws Exception {
        // There are two tickets of different ages and one non-ticket file. Only the tickets are
        // listed, with the newer one first.
        download("Ticket1001.pdf", 3 * 3600 * 1000L);
        File[] newest = download("Ticket1002.pdf", 120 * 1000L);
        download("Brochure.pdf", 0);
        FileActivity files = open(FileActivity.class, null);
        ListView list = (ListView) files.findViewById(R.id.listView);
        assertEquals(2, list.getCount());
        assertEquals("Ticket1002.pdf|2 دقیقه پیش - 2 کیلوبایت", texts(list.getAdapter().getView(0, null, list)));
        clickItem(list, 0);
        // The file list opens the copy under external storage's Download folder, and the purchase
        // list opens the one in the public Downloads directory. The two paths differ here, so each
        // path tells which folder was used.
        assertEquals(newest[0].getPath(), shadowOf(files).getNextStartedActivity().getData().getPath());

        // Only purchase 1002 has a ticket file in Download, and the purchase list shows just that
        // one row.
        PurchasedTicket.savePurchase(new PurchasedTicket("کنسرت گروه آوا", "پنجشنبه", 1002, 7017));
        PurchasedTicket.savePurchase(new PurchasedTicket("رسیتال پیانو", "دوشنبه", 1003, 7024));
        BuysActivity buys = open(BuysActivity.class, null);
        list = (ListView) buys.findViewById(R.id.listView);
        assertEquals(1, list.getCount());
        assertEquals("کنسرت گروه آوا|پنجشنبه|شماره فاکتور : 1002", texts(list.getAdapter().getView(0, null, list)));
        clickItem(list, 0);
        assertEquals(newest[1].getPath(), shadowOf(buys).getNextStartedActivity().getData().getPath());
    }

    @Test
    public void orderStatusShowsTheServersOrderOrItsMessage() throws Exception {
        HashMap<String, String> order = new HashMap<String, String>();
        order.put("tickets", "201,202,");
        order.put("firstName", "سارا");
        order.put("mobile", "09121234567");
        order.put("securityKey", "order");
        order.put("securityText", TicketServer.securityCode("order"));
        // The server answers an array whose first element is the new order id.
        int orderId = new JSONArray(NetworkUtils.postForm(AppState.baseUrl + "app/Save/10?concertTimeId=101", order)).getInt(0);

        StatusActivity status = open(StatusActivity.class, null);
        ((EditText) status.findViewById(R.id.orderEditText)).setText(Integer.toString(orderId));
        ((EditText) status.findViewById(R.id.mobileEditText)).setText("09121234567");
        ((EditText) status.findViewById(R.id.securityText)).setText(TicketServer.securityCode(status.securityKey));
        status.findViewById(R.id.button).performClick();
        final StatusResultActivity result = next(status, StatusResultActivity.class);
        waitFor(() -> result.findViewById(R.id.resultLayout).getVisibility() == View.VISIBLE);
        // Two seats of part 2 at 350,000 each come to 700,000.
        assertEquals("کنسرت گروه آوا|پنجشنبه ۵ دی ساعت ۲۰|سارا|2 بلیت|700,000 ریال|بازگشت", texts(result.findViewById(R.id.resultLayout)));
        result.findViewById(R.id.button).performClick();
        assertTrue(result.isFinishing());

        ((EditText) status.findViewById(R.id.mobileEditText)).setText("09350000000");
        status.findViewById(R.id.button).performClick();
        final StatusResultActivity unknown = next(status, StatusResultActivity.class);
        waitFor(() -> unknown.findViewById(R.id.waitPprogressBar).getVisibility() == View.GONE);
        assertEquals("سفارشی با این شماره و تلفن همراه پیدا نشد", texts(unknown.findViewById(R.id.waitTextView)));

        // a security image that can't be had stops its progress bar
        ServerSocket gone = new ServerSocket(0);
        // A port that was opened and then closed, so the image request is refused at once.
        gone.close();
        status.securityImageUrl = "http://127.0.0.1:" + gone.getLocalPort() + "/httphandler/securityimage.ashx?key=" + status.securityKey;
        status.findViewById(R.id.refreshImageView).performClick();
        waitFor(() -> status.findViewById(R.id.securityProgressBar).getVisibility() == View.GONE);
    }

    @Test
    public void settingsShowAndSaveTheChoices() throws Exception {
        FastApp.setSetting("papCheckBox", "1");
        FastApp.setSetting("otherCheckBox", "0");
        SettingActivity settings = open(SettingActivity.class, null);
        CheckBox pap = (CheckBox) settings.findViewById(R.id.papCheckBox);
        CheckBox other = (CheckBox) settings.findViewById(R.id.otherCheckBox);
        assertTrue(pap.isChecked());
        assertFalse(other.isChecked());
        // Each click flips one box and saves it at once. pap goes from 1 to 0, other from 0 to 1,
        // and sound ends at 1.
        pap.performClick();
        other.performClick();
        ((CheckBox) settings.findViewById(R.id.soundCheckBox)).performClick();
        assertEquals("0 1 1", FastApp.getSetting("papCheckBox") + " " + FastApp.getSetting("otherCheckBox") + " " + FastApp.getSetting("soundCheckBox"));
    }

    @Test
    public void contactAndAboutStartTheirIntents() throws Exception {
        ContactActivity contact = open(ContactActivity.class, null);
        contact.findViewById(R.id.callButton).performClick();
        Intent call = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL + " tel:02100000000", call.getAction() + " " + call.getDataString());
        contact.findViewById(R.id.smsButton).performClick();
        assertEquals("smsto:30000000", shadowOf(contact).getNextStartedActivity().getDataString());
        contact.findViewById(R.id.mapView).performClick();
        assertTrue(shadowOf(contact).getNextStartedActivity().getDataString().startsWith("geo:35.7000,51.4000"));

        AboutActivity about = open(AboutActivity.class, null);
        assertTrue(texts(about.findViewById(R.id.nameTextView)).endsWith("نسخه 1.5"));
        about.findViewById(R.id.nameTextView).performClick();
        assertEquals("http://www.ticketsite.example/", shadowOf(about).getNextStartedActivity().getDataString());
    }
}
