/*
 * Builds one seat row from a JSON array of the form [rowNumber, [seat, ...]], stamping each Seat
 * with the row number.
 */
package com.lorlerix.app.model;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;

public class Row
{
	public int rowNumber;
	public ArrayList seats = new ArrayList();
	public ArrayList originalSeats;
	
	public Row(JSONArray data, int direction, int roomType, boolean invalidSeatsSelectable) throws JSONException
	{
		rowNumber = data.getInt(0);
		JSONArray seatsInfo = data.getJSONArray(1);
		for(int i = 0; i < seatsInfo.length(); i++)
		{
			Seat newSeat = new Seat(seatsInfo.getJSONArray(i));
			newSeat.row = rowNumber;
			seats.add(newSeat);
		}
		// Copied before any reversal, so originalSeats keeps JSON order while seats holds the same
		// Seat objects in display order.
		originalSeats = new ArrayList(seats);
		if(roomType == 1 || roomType == 4)
		{
			// For room types 1 and 4 the flag flips the rule: direction 1 reverses only when the
			// flag is false, direction 2 only when it is true.
			if((direction == 1 && !invalidSeatsSelectable) || (direction == 2 && invalidSeatsSelectable))
				Collections.reverse(seats);
		}
		else if(roomType == 3 && direction == 1)
		{
			Collections.reverse(seats);
		}
		else if(roomType == 2 && direction == 2)
		{
			Collections.reverse(seats);
		}
	}
}
