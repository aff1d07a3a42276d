/*
 * Seat parsed from a JSON array, where a null id, price or status falls back to 0. It offers
 * booking checks and a status text chosen by status code.
 */
package com.lorlerix.app.model;

import com.lorlerix.app.SeatView;

import java.text.NumberFormat;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

public class Seat
{
	public int id, row;
	public int status;
	public int seatNumber;
	public int seatPrice;
	public double rate;
	public boolean selected;
	public SeatView view;
	
	public Seat(JSONArray data) throws JSONException
	{
		id = data.isNull(0) ? 0 : data.getInt(0);
		seatNumber = data.getInt(1);
		seatPrice = data.isNull(2) ? 0 : data.getInt(2);
		rate = data.getDouble(3);
		status = !data.isNull(4) ? data.getInt(4) : 0;
	}
	public boolean isBookable()
	{
		// Bookable needs status 0 and a positive id and price. isSelectable also requires that the
		// seat is not already selected.
		return status == 0 && id > 0 && seatPrice > 0;
	}
	public boolean isSelectable()
	{
		return isBookable() && !selected;
	}
	public String getStatusText()
	{
		String status = "";
		switch(this.status)
		{
		// Codes 1-2 and 4-5 get fixed labels. Any other code shows the price with US digit
		// grouping when the seat is bookable, or a fixed label when it is not.
		case 1: case 2:
			status = "فروخته شده";
			break;
		case 4: case 5:
			status = "رزرو شده";
			break;
		default:
			status = isBookable() ? "قیمت : " + NumberFormat.getNumberInstance(Locale.US).format(seatPrice) + " ریال" : "غیر قابل خرید";
			break;
		}
		return status;
	}
}
