/*
 * One seat cell: a chair image with the seat number at the bottom, in a RelativeLayout sized from
 * the panel's seat dimensions. The constructor links the seat back through seat.view so other
 * code, such as SeatActivity, can redraw it. updateSeatView maps status, and for status 0 the id,
 * price and selected flag, to a chair image and label colour. Clicks go through SeatClickListener;
 * onSeatClicked toggles selection and keeps the panel's shared cart in step, while showSeatDialog
 * offers the same add or remove choice.
 */
package com.lorlerix.app;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlerix.R;
import com.lorlerix.app.model.Seat;
import com.branolia.fastapp.BaseActivity;

public class SeatView extends RelativeLayout {

	BaseActivity activity;
	public SeatPanelView panel;
	public TextView numberLabel;
	public ImageView chairImage;
	
	/**
	 * A bookable status-0 seat flips selected, is redrawn, then added to or removed from the cart
	 * to match; statuses 4 and 5 or 1 and 2 only show a toast, and any other status does nothing.
	 */
	final void onSeatClicked(Seat seat) {
		switch(seat.status) {
		case 0:
			if (seat.isBookable()) {
				seat.selected = !seat.selected;
				updateSeatView(seat);
				if (seat.selected)
					panel.cart.addItem(seat);
				else
					panel.cart.removeItem(seat);
			}
			else
				activity.showToast("قابل خرید نیست و نمیتوانید آنرا انتخاب کنید");
			break;
		case 4:
		case 5:
			activity.showToast("رزرو شده و نمیتوانید آنرا انتخاب کنید");
			break;
		case 1:
		case 2:
			activity.showToast("فروخته شده و نمیتوانید آنرا انتخاب کنید");
			break;
		}
	}
	
	/**
	 * Matches the image choice in updateSeatView and returns 0 for unlisted statuses such as 3;
	 * status 0 gets chair2 unless both id and price are positive.
	 */
	private int chairDrawable(Seat seat) {
		int image = 0;
		switch(seat.status) {
		case 0:
			if ((seat.id > 0) && (seat.seatPrice > 0)) {
				image = seat.selected ? R.drawable.chair1 : R.drawable.chair0; 
			}
			else {
				image = R.drawable.chair2;
			}
			break;
		case 1:
		case 2:
			image = R.drawable.chair3;
			break;
		case 4:
		case 5:
			image = R.drawable.chair4;
			break;
		}
		return image;
	}
	
	private void setupLabel(Seat seat) {
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.addRule(CENTER_HORIZONTAL);
		params.addRule(ALIGN_PARENT_BOTTOM);
		numberLabel = new TextView(activity);
		numberLabel.setLayoutParams(params);
		
		numberLabel.setGravity(Gravity.CENTER);
		numberLabel.setText(Integer.toString(seat.seatNumber));
		numberLabel.setPadding(0, 0, 0, 3);
		addView(numberLabel);
		numberLabel.setTextColor(Color.WHITE);
		numberLabel.setTextSize(12f);
		// updateSeatView uses chairImage, so setupImage runs before setupLabel in the constructor.
		updateSeatView(seat);
	}

	private void setupImage(Seat seat) {
		LayoutParams params;
		// For types other than 1 and 4 width and height swap, so cells in vertical rows are
		// seatHeight wide and seatWidth tall.
		if ((panel.seatPlan.type == 1) || (panel.seatPlan.type == 4))
			params = new LayoutParams(panel.seatWidth, panel.seatHeight);
		else
			params = new LayoutParams(panel.seatHeight, panel.seatWidth);
		params.addRule(CENTER_IN_PARENT);
		
		chairImage = new ImageView(activity);
		// These params go on the SeatView itself, replacing the LinearLayout params set in the
		// constructor; chairImage is added without explicit params.
		setLayoutParams(params);
		addView(chairImage);

		chairImage.setAdjustViewBounds(true);
		chairImage.setScaleType(ImageView.ScaleType.FIT_XY);
	}
	
	public SeatView(BaseActivity activity, final SeatPanelView panel, Seat seat) {
		
		super(activity);

		this.activity = activity;
		
		// Back-link that lets SeatActivity redraw this seat after a status change.
		seat.view = this;
		this.panel = panel;
		
		setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		
		setClickable(true);
		
		setupImage(seat);
		setupLabel(seat);

		setOnClickListener(new SeatClickListener(this, seat));
	}
	
	public void showSeatDialog(Seat seat) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
		
		// Only bookable seats get the positive button, labelled remove or add by the current
		// selected flag; its text size is likewise set only in that case.
		if (seat.isBookable())
			alertDialog.setPositiveButton(seat.selected ? "حذف از سبد خرید" : "اضافه به سبد خرید", 
					new SeatConfirmListener(this, seat));
		alertDialog.setNegativeButton("انصراف", new SeatCancelListener(this))
				.setMessage(seat.getStatusText())
				.setTitle("صندلی شماره " + seat.seatNumber + " ردیف " + seat.row)
				.setIcon(chairDrawable(seat))
				.setCancelable(true);
		AlertDialog dlg = alertDialog.show();
		if (seat.isBookable()) 
			dlg.getButton(DialogInterface.BUTTON_POSITIVE).setTextSize(18);
		dlg.getButton(DialogInterface.BUTTON_NEGATIVE).setTextSize(18);
	}

	public void updateSeatView(Seat seat) {
		switch(seat.status) {
		case 0:
			// Seats lacking a positive id or price are drawn as blocked even with status 0.
			if ((seat.id > 0) && (seat.seatPrice > 0)) {
				if (seat.selected){
					chairImage.setImageResource(R.drawable.chair1);
					numberLabel.setTextColor(getResources().getColor(R.color.selected));
				}
				else {
					chairImage.setImageResource(R.drawable.chair0);
					numberLabel.setTextColor(Color.WHITE);
				}
			}
			else {
				chairImage.setImageResource(R.drawable.chair2);
				numberLabel.setTextColor(getResources().getColor(R.color.block));
			}
			break;
		case 1:
		case 2:
			chairImage.setImageResource(R.drawable.chair3);
			numberLabel.setTextColor(getResources().getColor(R.color.buy));
			break;
		case 4:
		case 5:
			chairImage.setImageResource(R.drawable.chair4);
			numberLabel.setTextColor(getResources().getColor(R.color.reserve));
			break;
		}
	}
}
