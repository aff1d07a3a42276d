/*
 * Serializable concert summary read from a positional JSON array whose slots 0 to 6 and 10 are
 * required. The picture name is resolved against the app's base URL, and sessions are parsed into
 * Perk objects. Slots 7, 8, 9, 11 and 12 are optional: null or absent becomes 0, an empty string
 * or null. The three sale flags combine in isSaleEnded.
 */
package com.lorlerix.app.model;

import com.lorlerix.app.AppState;
import com.branolia.fastapp.ImageItem;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class ConcertInfo implements Serializable {

	public int id;
	public String title, subtitle;
	public ImageItem picture;
	public boolean onSale, seatSale, normalSale;
	public int placeId;
	public String place;
	public String capacity;
	public ArrayList sessions;
	public String latitude, longitude;
	public float distance;
	
	public ConcertInfo(JSONArray jArr) throws JSONException {
		id = jArr.getInt(0);
		title = jArr.getString(1);
		subtitle = jArr.getString(2);
		picture = new ImageItem(AppState.baseUrl + "picture/concert/", jArr.getString(3));
		onSale = jArr.getBoolean(4);
		seatSale = jArr.getBoolean(5);
		normalSale = jArr.getBoolean(6);
		placeId = jArr.isNull(7) ? 0 : jArr.getInt(7);
		// Strips four spacing variants of a fixed parenthesized suffix, then trims, e.g. "Hall
		// (suffix)" becomes "Hall".
		place = jArr.isNull(8) ? "" : jArr.getString(8).replace("( با نمای 360 )", "").replace("(با نمای 360)", "").replace("( با نمای 360 درجه )", "").replace("(با نمای 360 درجه)", "").trim();
		// Kept as text, e.g. 1200 becomes "1200".
		capacity = jArr.isNull(9) ? null : Integer.toString(jArr.getInt(9));
		sessions = parseSessions(jArr.getJSONArray(10));
		latitude = jArr.isNull(11) ? null : jArr.getString(11);
		longitude = jArr.isNull(12) ? null : jArr.getString(12);
	}
	
	private ArrayList parseSessions(JSONArray jArr) throws JSONException {
		ArrayList list = new ArrayList();
		if (jArr != null) {
			for (int i = 0; i < jArr.length(); i++) {
				list.add(new Perk(jArr.getJSONArray(i)));
			}
		}
		return list;
	}
	
	public boolean isSaleEnded() {
		// True only when onSale is set but neither seatSale nor normalSale is, e.g. true, false,
		// false gives true.
		return onSale && !seatSale && !normalSale;
	}
}
