/*
 * Lays out a room's seats as nested LinearLayouts. The room's type picks the axis: types 1 and 4
 * stack rows vertically with seats running across, other types place rows side by side with seats
 * stacked down. direction picks which edge rows hug and which side gaps go on. Seat size in pixels
 * comes from a scale factor times the screen's scaled density, and each SeatView reads seatWidth,
 * seatHeight, seatPlan and cart from this panel, so sizes are set before any seat is built.
 */
package com.lorlerix.app;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlerix.app.model.Room;
import com.lorlerix.app.model.Row;
import com.lorlerix.app.model.Seat;
import com.branolia.fastapp.BaseActivity;

import java.util.ArrayList;

public class SeatPanelView extends LinearLayout {

	/**
	 * Scale applied to the base seat size; only set to 1 in the constructor.
	 */
	private float scaleFactor;
	public int seatWidth;
	public int seatHeight;
	BaseActivity activity;

	public Room seatPlan;
	public ShoppingCart cart;
	
	private LinearLayout createRowLayout(Row row) {
		LinearLayout rowLayout = new LinearLayout(activity);
		rowLayout.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		// Each row runs across the panel's axis: horizontal rows for types 1 and 4, vertical
		// otherwise.
		if ((seatPlan.type == 1) || (seatPlan.type == 4))
			rowLayout.setOrientation(LinearLayout.HORIZONTAL);
		else
			rowLayout.setOrientation(LinearLayout.VERTICAL);
		
		if (seatPlan.type == 1) {
			rowLayout.setGravity((seatPlan.direction == 1?Gravity.RIGHT:Gravity.LEFT));
		}
		else if (seatPlan.type == 4) {
			// For type 4 the row gravity mirrors type 1, so direction 1 gives LEFT here, while
			// applyGravity gives the panel RIGHT for both types.
			rowLayout.setGravity((seatPlan.direction == 1?Gravity.LEFT:Gravity.RIGHT));
		}
		else if (seatPlan.type == 3) {
			rowLayout.setGravity(seatPlan.direction == 1?Gravity.BOTTOM:Gravity.TOP);
		}
		else if (seatPlan.type == 2) {
			rowLayout.setGravity(seatPlan.direction == 1?Gravity.TOP:Gravity.BOTTOM);
		}
		addView(rowLayout);
		return rowLayout;
	}
	
	private TextView createLabel(int number) {
		TextView label = new TextView(activity);
		label.setLayoutParams(new RelativeLayout.LayoutParams(seatWidth, LayoutParams.WRAP_CONTENT));
		label.setText(Integer.toString(number));
		label.setTextSize(14);
		label.setGravity(Gravity.CENTER);
		label.setTextColor(android.graphics.Color.GRAY);
		
		return label;
	}
	
	private void applyOrientation() {
		if ((seatPlan.type == 1) || (seatPlan.type == 4))
			setOrientation(LinearLayout.VERTICAL);
		else
			setOrientation(LinearLayout.HORIZONTAL);
	}
	
	/**
	 * Puts the gap on the side chosen by type and direction; a distance of zero or less leaves
	 * margins untouched. Both callers add the view to a LinearLayout first, so its params are
	 * already LinearLayout params when cast.
	 */
	private void applyMargin(View view, int distance) {
		if (distance > 0) {
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
			if (seatPlan.direction == 1) {
				switch (seatPlan.type) {
				case 1:
				case 4:
					params.rightMargin = distance;
					break;
				case 2:
					params.topMargin = distance;
					break;
				case 3:
					params.bottomMargin = distance;
					break;
				}
			}
			else {
				switch (seatPlan.type) {
				case 1:
				case 4:
					params.leftMargin = distance;
					break;
				case 2:
					params.bottomMargin = distance;
					break;
				case 3:
					params.topMargin = distance;
					break;
				}
			}
		}
	}
	
	/**
	 * Types 1 and 4 align rows right for direction 1 and left otherwise; type 3 uses bottom/top
	 * and type 2 top/bottom.
	 */
	private void applyGravity() {
		if (seatPlan.type == 1) {
			setGravity((seatPlan.direction == 1?Gravity.RIGHT:Gravity.LEFT));
		}
		else if (seatPlan.type == 4) {
			setGravity((seatPlan.direction == 1?Gravity.RIGHT:Gravity.LEFT));
		}
		else if (seatPlan.type == 3) {
			setGravity(seatPlan.direction == 1?Gravity.BOTTOM:Gravity.TOP);
		}
		else if (seatPlan.type == 2) {
			setGravity(seatPlan.direction == 1?Gravity.TOP:Gravity.BOTTOM);
		}
	}
	
	private void buildRows() {
		for(Row row : (ArrayList<Row>) seatPlan.rows) {
			LinearLayout rowLayout = createRowLayout(row);
			
			int seatCount = row.seats.size();
			for (int i = 0; i < seatCount; i++) {
				Seat seat = (Seat) row.seats.get(i);
				// Inner seats go straight into the row; a one-seat row takes the else branch with
				// i equal to both 0 and seatCount - 1, so it gets a label on each side.
				if ((i > 0) && (i < seatCount - 1)) {
					SeatView view = new SeatView(activity, this, seat);
					rowLayout.addView(view);
					// seat.rate sizes the gap in seat widths; e.g. rate 0.5 with seatWidth 48
					// gives a 24 px margin.
					applyMargin(view, (int) (seat.rate * seatWidth));
				}
				else {
					// first and last seats of a row carry the row number label
					LinearLayout seatLayout = new LinearLayout(activity);
					seatLayout.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
					seatLayout.setOrientation(((seatPlan.type == 1) || (seatPlan.type == 4))?LinearLayout.HORIZONTAL:LinearLayout.VERTICAL);
					rowLayout.addView(seatLayout);
					if (i == 0)
						seatLayout.addView(createLabel(row.rowNumber));
					seatLayout.addView(new SeatView(activity, this, seat));
					if (i == seatCount - 1)
						seatLayout.addView(createLabel(row.rowNumber));
					applyMargin(seatLayout, (int) (seat.rate * seatWidth));
				}
			}
		}
	}
	
	public SeatPanelView(BaseActivity activity, final Room seatPlan, ShoppingCart cart) {
		
		super(activity);
		
		this.activity = activity;
		this.seatPlan = seatPlan;
		this.cart = cart;
		
		// Sizes are set before buildRows because createLabel and SeatView read seatWidth and
		// seatHeight.
		setScaleFactor(1F);
		
		applyOrientation();
		applyGravity();
		
		setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		
		buildRows();
	}
	
	private float getScaleFactor() {
		return scaleFactor;
	}
	
	private void setScaleFactor (float scale) {
		this.scaleFactor = scale;
		// Base size is 24 by 22 scaled pixels times scale; e.g. scaledDensity 2.0 and scale 1 give
		// 48 by 44 px, with the int cast dropping fractions.
		this.seatWidth = (int) (24 * scale * getResources().getDisplayMetrics().scaledDensity);
		this.seatHeight = (int) (22 * scale * getResources().getDisplayMetrics().scaledDensity);
	}
}
