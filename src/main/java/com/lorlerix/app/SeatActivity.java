/*
 * Seat-picking screen for one room part. onCreate reads the concert, the time and a numeric
 * placeRoomPartId, creates the ShoppingCart and starts LoadSeatsRunnable in the background.
 * buildSeatPanel adds a SeatPanelView sharing that cart, keeps the panel and the background image
 * invisible, schedules SeatPanelLayoutRunnable after 200 ms and loads the map image with
 * SeatDelayRunnable. onActivityResult takes back seat ids held by someone else, drops them from
 * the cart and marks them reserved.
 */
package com.lorlerix.app;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlerix.R;
import com.lorlerix.app.model.ConcertInfo;
import com.lorlerix.app.model.Perk;
import com.lorlerix.app.model.Room;
import com.lorlerix.app.model.Seat;
import com.branolia.fastapp.BackActivity;
import com.branolia.fastapp.FastApp;

public class SeatActivity extends BackActivity {
	
	/**
	 * Shared by the panel and every seat view; it is created in onCreate before the loading thread
	 * is started.
	 */
	ShoppingCart cart;
	
	void buildSeatPanel(Room seatPlan) {
		
		LinearLayout seatLayout = (LinearLayout) findViewById(R.id.seatLayout);

		SeatPanelView panel = new SeatPanelView(this, seatPlan, cart);
		seatLayout.addView(panel);
		panel.setVisibility(View.INVISIBLE);
		ImageView imageView = (ImageView) findViewById(R.id.imageView);
		imageView.setVisibility(View.INVISIBLE);
		
		imageView.postDelayed(new SeatPanelLayoutRunnable(this, seatPlan, panel), 200);
		seatPlan.mapImage.loadInto(imageView, new SeatDelayRunnable(this, imageView, seatPlan));
		
		// the hint is shown only once
		if (!"1".equals(FastApp.getSetting("selectSeat"))) {
			showDialog("راهنما", "برای مشاهده قیمت یا انتخاب صندلی روی آن کلیک کنید");
			// The flag is written as soon as the dialog is shown, so the hint counts as seen even
			// if it is just dismissed.
			FastApp.setSetting("selectSeat", "1");
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			// inWait is a comma-separated id list, e.g. "12,40" splits into "12" and "40"; each
			// part goes through Integer.valueOf, which throws on a non-numeric entry.
			String seats = data.getExtras().getString("inWait");
			String[] seatIds = seats.split(",");
			String text = "این صندلی‌ها توسط شخص دیگری انتخاب شده‌اند و در حال پرداخت می‌باشد :";
			for (String seatId : seatIds) {
				// Only seats still in the cart are changed: status 5 makes SeatView draw them with
				// the reserved image and colour, and each adds a line with its number and row to
				// the message.
				Seat seat = cart.removeById(Integer.valueOf(seatId));
				if (seat != null) {
					seat.status = 5;
					seat.view.updateSeatView(seat);
					text += "\nصندلی شماره " + seat.seatNumber + " ردیف " + seat.row;
				}
			}
			showDialog("", text);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_seat);
		findViewById(R.id.scrollView).setVisibility(View.GONE);
		// Keeps the horizontal seat scroll left-to-right on API 17 and above.
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
			findViewById(R.id.horizontalScrollView).setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
		ConcertInfo concert = (ConcertInfo) getIntent()
				.getSerializableExtra("concert");
		
		Perk concertTime = (Perk) getIntent()
				.getSerializableExtra("concertTime");
		
		// Integer.valueOf throws if this extra is missing or not a number.
		int placeRoomPartId = Integer.valueOf(getIntent().getStringExtra("placeRoomPartId"));
		
		cart = new ShoppingCart(this);
		
		((TextView) findViewById(R.id.waitTextView)).setText("دریافت اطلاعات...");
		
		setTitle(getIntent().getStringExtra("placeRoomPart"));
		
		new Thread(new LoadSeatsRunnable(this, concert, concertTime, placeRoomPartId)).start();
	}
}
