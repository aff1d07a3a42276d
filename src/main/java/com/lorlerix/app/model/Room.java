/*
 * Builds a room from a JSON array and turns each entry of the rows array into a Row. It can then
 * check whether the seats selected so far would leave a single free seat stranded.
 */
package com.lorlerix.app.model;

import com.lorlerix.app.ShoppingCart;
import com.branolia.fastapp.ImageItem;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;

public class Room
{
	public String name, code;
	public int type, direction, panelWidth, panelHeight;
	public ArrayList rows = new ArrayList();
	public ImageItem mapImage;
	public ShoppingCart callback;
	
	public Room(JSONArray data, boolean invalidSeatsSelectable, ShoppingCart callback) throws JSONException
	{
		name = data.getString(0);
		code = data.getString(1);
		type = data.getInt(2);
		direction = data.getInt(3);
		mapImage = new ImageItem("http://www.tickets.example/picture/PlaceRoomPart/map/", data.getString(4));
		// The panel sizes are optional, and a null entry becomes 0.
		panelWidth = !data.isNull(6) ? data.getInt(6) : 0;
		panelHeight = !data.isNull(7) ? data.getInt(7) : 0;
		JSONArray rowsInfo = data.getJSONArray(5);
		for(int i = 0; i < rowsInfo.length(); i++)
		{
			Row newRow = new Row(rowsInfo.getJSONArray(i), direction, type, invalidSeatsSelectable);
			rows.add(newRow);
		}
		// Rooms of type 4 have their row order reversed after all rows are built.
		if(type == 4) Collections.reverse(rows);
		this.callback = callback;
	}
	private boolean hasRate(Seat seat)
	{
		return seat.rate > 0;
	}
	// checks that the current selection leaves no single free seat stranded beside it
	public boolean isLayoutValid()
	{
		for(int i = 0; i < rows.size(); i++)
		{
			Row row = (Row)rows.get(i);
			ArrayList rowSeats = row.originalSeats;
			// The loop walks neighbouring pairs, where selectable means bookable and not yet
			// selected. For example, with seats [selected, free, sold], at j=0 the free seat needs
			// a selectable seat at j+2, but that seat is sold, so the layout is rejected.
			for(int j = 0; j < rowSeats.size() - 1; j++)
			{
				Seat seat1 = (Seat)rowSeats.get(j);
				Seat seat2 = (Seat)rowSeats.get(j + 1);
				if(seat1.selected && seat2.isSelectable() && !hasRate(seat2))
				{
					if(j + 2 > rowSeats.size() - 1) return false;
					Seat seat3 = (Seat)rowSeats.get(j + 2);
					if(!seat3.isSelectable() || hasRate(seat3)) return false;
				}
				else if(seat1.isSelectable() && seat2.selected && !hasRate(seat2))
				{
					// When looking left, a selected seat after a free one needs a selectable seat
					// at j-1, and at j=0 there is none.
					if(j - 1 < 0) return false;
					Seat seat3 = (Seat)rowSeats.get(j - 1);
					if(!seat3.isSelectable() || hasRate(seat1)) return false;
				}
			}
		}
		return true;
	}
}
