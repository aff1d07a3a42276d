package com.lorlerix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.branolia.fastapp.FastApp;
import com.branolia.fastapp.NetworkUtils;
import com.branolia.fastapp.TouchImageView;
import com.lorlerix.R;
import com.lorlerix.app.model.Perk;
import com.lorlerix.app.model.PurchasedTicket;
import com.lorlerix.app.model.Seat;

import java.util.HashMap;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import ticketserver.TicketServer;

/**
 * The purchase flows from a concert to the bank's buy page, against the test server.
 */
public class PurchaseTest extends AppTestBase {

    static void clickDialogButton(int which) {
        // Clicks a button on the newest dialog, then idles so its effects land before the next
        // check.
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        idle(0);
    }

    static String dialogMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    // the seat views by seat id
    static HashMap<Integer, View> seatViews(View view, HashMap<Integer, View> into) {
        // Seat views are found by walking the whole tree. Each one's click listener carries its
        // Seat.
        if (view instanceof SeatView)
            into.put(((SeatClickListener) shadowOf(view).getOnClickListener()).seat.id, view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
            seatViews(((ViewGroup) view).getChildAt(i), into);
        return into;
    }

    static void chooseSeat(View seatView) {
        // A seat click opens a dialog, and only its positive button takes the seat.
        seatView.performClick();
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
    }

    // Android's part when an activity that was started for a result finishes
    static void returnResult(Activity child, Activity parent) {
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    SeatActivity openSeats() throws Exception {
        final SeatActivity seats = open(SeatActivity.class, new Intent().putExtra("concert", concert(10))
                .putExtra("concertTime", (Perk) concert(10).sessions.get(0)).putExtra("placeRoomPartId", "1").putExtra("placeRoomPart", "A - پارتر"));
        waitFor(() -> seats.findViewById(R.id.waitLayout).getVisibility() == View.GONE);
        return seats;
    }

    // from the seat screen's cart to the pay screen: customer form, confirm, bank
    Activity[] checkout(SeatActivity seats) throws Exception {
        seats.findViewById(R.id.cartButton).performClick();
        CustomerActivity customer = next(seats, CustomerActivity.class);
        ((Spinner) customer.findViewById(R.id.spinner)).setSelection(1);
        type(customer, R.id.firstnameEditText, "سارا");
        type(customer, R.id.lasttnameEditText, "رضایی");
        type(customer, R.id.mobileEditText, "09121234567");
        customer.findViewById(R.id.button).performClick();
        final ConfirmActivity confirm = next(customer, ConfirmActivity.class);
        waitFor(() -> confirm.findViewById(R.id.confirmLayout).getVisibility() == View.VISIBLE);
        // Two seats at 500,000 each.
        assertEquals("1,000,000 ریال", text(confirm, R.id.priceTextView));
        confirm.findViewById(R.id.button).performClick();
        BankActivity bank = next(confirm, BankActivity.class);
        assertEquals(2, ((Spinner) bank.findViewById(R.id.spinner)).getCount());
        // The code must match the token this bank screen received.
        type(bank, R.id.securityText, TicketServer.securityCode(bank.securityToken));
        bank.findViewById(R.id.button).performClick();
        final PayActivity pay = next(bank, PayActivity.class);
        // Waits until both the request has ended and the progress bar is hidden.
        waitFor(() -> !pay.processing && pay.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        return new Activity[] { seats, customer, confirm, bank, pay };
    }

    @Test
    public void seatFlowFromTheConcertToTheBuyPage() throws Exception {
        final ConcertActivity concert = open(ConcertActivity.class, new Intent().putExtra("item", concert(10)));
        waitFor(() -> concert.findViewById(R.id.concertLayout).getVisibility() == View.VISIBLE);
        concert.findViewById(R.id.buyButton).performClick();
        ConcertTimeActivity times = next(concert, ConcertTimeActivity.class);
        ListView sessions = (ListView) times.findViewById(R.id.listView);
        assertEquals(1, sessions.getCount());
        clickItem(sessions, 0);

        final PlaceMapActivity map = next(times, PlaceMapActivity.class);
        final TouchImageView image = (TouchImageView) map.findViewById(R.id.imageView);
        waitFor(() -> image.getVisibility() == View.VISIBLE && image.getImageWidth() > 0);
        // a tap on the image's point (200, 80), inside section A
        float scale = image.getImageWidth() / 400;
        float x = (image.getWidth() - image.getImageWidth()) / 2 + 200 * scale, y = (image.getHeight() - image.getImageHeight()) / 2 + 80 * scale;
        // The down event records the tap's position. performClick alone carries none.
        image.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        image.performClick();
        assertEquals("قیمت (موجودی)\n\n500000 ریالی (10)", dialogMessage());
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);

        final SeatActivity seats = next(map, SeatActivity.class);
        waitFor(() -> seats.findViewById(R.id.waitLayout).getVisibility() == View.GONE);
        assertEquals("A - پارتر", seats.getTitle().toString());
        HashMap<Integer, View> seatViews = seatViews(seats.findViewById(R.id.seatLayout), new HashMap<Integer, View>());
        // Part 1 of concert 10 holds twelve seats.
        assertEquals(12, seatViews.size());
        chooseSeat(seatViews.get(105));
        seats.findViewById(R.id.cartButton).performClick();
        // Seat 105 alone would leave a single free seat, so the cart is refused. With 106 added
        // the pair is valid.
        assertEquals("صندلی‌های انتخابی شما باعث ایجاد صندلی تکی شده است", dialogMessage());
        chooseSeat(seatViews.get(106));
        assertEquals("2 صندلی : 1,000,000 ریال", text(seats, R.id.cartTextView));

        PayActivity pay = (PayActivity) checkout(seats)[4];
        assertTrue(pay.paid > 0);
        // The buy page URL carries the order number and the pay screen's token.
        assertEquals("https://www.ticketshop.example/buy.aspx?buy=" + pay.paid + "&s=" + pay.token, shadowOf(pay).getNextStartedActivity().getDataString());
        PurchasedTicket bought = (PurchasedTicket) PurchasedTicket.loadPurchases(true).get(0);
        assertEquals("کنسرت گروه آوا پنجشنبه ۵ دی ساعت ۲۰", bought.title + " " + bought.date);
        // the order stays unpaid; the pay screen's button leaves for the main screen
        pay.findViewById(R.id.button).performClick();
        assertTrue(pay.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void seatsThatAnotherOrderHoldsComeBackReserved() throws Exception {
        SeatActivity seats = openSeats();
        HashMap<Integer, View> seatViews = seatViews(seats.findViewById(R.id.seatLayout), new HashMap<Integer, View>());
        chooseSeat(seatViews.get(105));
        chooseSeat(seatViews.get(106));
        // meanwhile another customer's order takes seat 106
        HashMap<String, String> other = new HashMap<String, String>();
        other.put("tickets", "106,");
        other.put("securityKey", "other");
        other.put("securityText", TicketServer.securityCode("other"));
        // The other order is saved before checkout, so the seats are held by the time this order
        // is sent.
        NetworkUtils.postForm(AppState.baseUrl + "app/Save/10?concertTimeId=101", other);

        Activity[] chain = checkout(seats);
        assertEquals("تعدادی از صندلی‌ها توسط شخص دیگری انتخاب شده‌اند و در حال پرداخت می‌باشد.", text(chain[4], R.id.textView));
        // Each screen is finished back to the seat screen, and each result goes to the screen that
        // started it.
        for (int i = 4; i > 0; i--) {
            chain[i].finish();
            returnResult(chain[i], chain[i - 1]);
        }
        // Seat id 106 is seat 6 of row 1 in the message.
        assertEquals("این صندلی‌ها توسط شخص دیگری انتخاب شده‌اند و در حال پرداخت می‌باشد :\nصندلی شماره 6 ردیف 1", dialogMessage());
        Seat seat = ((SeatClickListener) shadowOf(seatViews.get(106)).getOnClickListener()).seat;
        // The taken seat comes back with status 5 and leaves the cart, so only 105 is left.
        assertEquals(5, seat.status);
        assertEquals("1 صندلی : 500,000 ریال", text(seats, R.id.cartTextView));
    }

    @Test
    public void normalFlowFromTheConcertToTheBuyPage() throws Exception {
        final ConcertActivity concert = open(ConcertActivity.class, new Intent().putExtra("item", concert(11)));
        waitFor(() -> concert.findViewById(R.id.concertLayout).getVisibility() == View.VISIBLE);
        concert.findViewById(R.id.normalButton).performClick();
        NormalConcertTimeActivity times = next(concert, NormalConcertTimeActivity.class);
        ListView sessions = (ListView) times.findViewById(R.id.listView);
        clickItem(sessions, 1);
        // Session 1 has no tickets left and only shows a toast. Session 0 goes on.
        assertEquals("برای این سانس بلیت تمام شده است", ShadowToast.getTextOfLatestToast());
        clickItem(sessions, 0);

        NormalTicketActivity ticket = next(times, NormalTicketActivity.class);
        Spinner prices = (Spinner) ticket.findViewById(R.id.spinner);
        assertEquals(2, prices.getCount());
        prices.setSelection(1);
        // Two tickets at the chosen price total 900,000 on the confirm screen, which is 450,000
        // each.
        type(ticket, R.id.ticketCountEditText, "2");
        ticket.findViewById(R.id.button).performClick();

        final NormalCustomerActivity customer = next(ticket, NormalCustomerActivity.class);
        waitFor(() -> customer.findViewById(R.id.scrollView).getVisibility() == View.VISIBLE);
        ((Spinner) customer.findViewById(R.id.spinner)).setSelection(2);
        type(customer, R.id.lasttnameEditText, "رضایی");
        // Ten digits without the leading 0 are accepted on this form.
        type(customer, R.id.mobileEditText, "9121234567");
        customer.findViewById(R.id.button).performClick();

        final NormalConfirmActivity confirm = next(customer, NormalConfirmActivity.class);
        waitFor(() -> confirm.findViewById(R.id.confirmLayout).getVisibility() == View.VISIBLE);
        assertEquals("900,000 ریال", text(confirm, R.id.priceTextView));
        assertEquals("خانم", text(confirm, R.id.genderTextView));
        confirm.findViewById(R.id.button).performClick();

        NormalBankActivity bank = next(confirm, NormalBankActivity.class);
        // a wrong security code: the server's message, and no order
        type(bank, R.id.securityText, "0000");
        bank.findViewById(R.id.button).performClick();
        final NormalPayActivity refused = next(bank, NormalPayActivity.class);
        waitFor(() -> !refused.processing && refused.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        assertEquals("کد امنیتی اشتباه است", text(refused, R.id.textView));
        // A refused code leaves the server without any order.
        assertTrue(server.orders.isEmpty());

        // Retried on the same bank screen with its own key's code.
        type(bank, R.id.securityText, TicketServer.securityCode(bank.securityKey));
        bank.findViewById(R.id.button).performClick();
        final NormalPayActivity pay = next(bank, NormalPayActivity.class);
        waitFor(() -> pay.paid > 0);
        assertEquals("https://www.ticketshop.example/buy.aspx?buy=" + pay.paid + "&s=" + pay.token, shadowOf(pay).getNextStartedActivity().getDataString());
        pay.findViewById(R.id.button).performClick();
        assertTrue(pay.isFinishing());
    }

    @Test
    public void customerFormChecksItsFieldsAndRemembersThem() throws Exception {
        Intent intent = new Intent().putExtra("concert", concert(10)).putExtra("tickets", "105,").putExtra("hasBoon", true);
        CustomerActivity customer = open(CustomerActivity.class, intent);
        View submit = customer.findViewById(R.id.button);
        // The fields are checked in order: gender, last name, mobile present, mobile form, email
        // form. The first name is never required.
        submit.performClick();
        assertEquals("لطفا جنسیت را انتخاب کنید", ShadowToast.getTextOfLatestToast());
        ((Spinner) customer.findViewById(R.id.spinner)).setSelection(1);
        submit.performClick();
        assertEquals("لطفا نام خانوادگی را انتخاب کنید", ShadowToast.getTextOfLatestToast());
        type(customer, R.id.lasttnameEditText, "رضایی");
        submit.performClick();
        assertEquals("لطفا تلفن همراه را وارد کنید", ShadowToast.getTextOfLatestToast());
        // Ten digits starting 08 are refused as a mobile number.
        type(customer, R.id.mobileEditText, "0812345678");
        submit.performClick();
        assertEquals("تلفن همراه وارد شده معتبر نیست", ShadowToast.getTextOfLatestToast());
        type(customer, R.id.mobileEditText, "09121234567");
        type(customer, R.id.emailEditText, "sara@");
        submit.performClick();
        assertEquals("ایمیل وارد شده معتبر نیست", ShadowToast.getTextOfLatestToast());
        type(customer, R.id.emailEditText, "sara@example.com");
        submit.performClick();
        assertEquals("105,", shadowOf(customer).getNextStartedActivity().getStringExtra("tickets"));

        // Reopening the form refills the last entries, and the mobile number stays in the "mobile"
        // setting.
        CustomerActivity again = open(CustomerActivity.class, intent);
        assertEquals("رضایی", text(again, R.id.lasttnameEditText));
        assertEquals("sara@example.com", text(again, R.id.emailEditText));
        assertEquals(1, ((Spinner) again.findViewById(R.id.spinner)).getSelectedItemPosition());
        assertEquals("09121234567", FastApp.getSetting("mobile"));
    }
}
