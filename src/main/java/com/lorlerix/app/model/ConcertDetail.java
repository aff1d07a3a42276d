/*
 * Serializable concert detail parsed from a positional JSON array: name, prices, venue,
 * description, picture names, a flag, tour id and video files. Nested arrays become Performance,
 * ImageItem and VideoFile lists. Slots 0, 2, 3 and 6 may be JSON null and become Java null.
 */
package com.lorlerix.app.model;

import com.lorlerix.app.AppState;
import com.branolia.fastapp.ImageItem;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class ConcertDetail implements Serializable {

	public String name;
	public ArrayList prices;
	public String venue, description; // maybe null
	public ArrayList pictures;
	public boolean hasBoon;
	public String tourId = null;
	public ArrayList files;
	
	public ConcertDetail(JSONArray jArr) throws JSONException {
		prices = new ArrayList();
		pictures = new ArrayList();
		files = new ArrayList();
		
		name = jArr.isNull(0) ? null : jArr.getString(0);
		JSONArray tArr = jArr.getJSONArray(1);
		for (int j = 0; j < tArr.length(); j++) {
			prices.add(new Performance(tArr.getJSONArray(j)));
		}
		venue = jArr.isNull(2) ? null : jArr.getString(2);
		description = jArr.isNull(3) ? null : jArr.getString(3);
		JSONArray pArr = jArr.getJSONArray(4);
		// An empty picture array yields one placeholder item with an empty base and null name, so
		// pictures never ends up empty.
		if (pArr.length() > 0) {
			for (int j = 0; j < pArr.length(); j++)
				pictures.add(new ImageItem(AppState.baseUrl + "picture/concert/", pArr.getString(j)));
		} else {
			ImageItem item = new ImageItem("", null);
			pictures.add(item);
		}
		// Slots 1, 4, 5 and 7 are required; a missing one throws JSONException and the whole parse
		// fails.
		hasBoon = jArr.getBoolean(5);
		tourId = jArr.isNull(6) ? null : jArr.getString(6);
		JSONArray fArr = jArr.getJSONArray(7);
		for (int j = 0; j < fArr.length(); j++) {
			files.add(new VideoFile(fArr.getJSONArray(j)));
		}
	}

}
