/*
 * One price entry from a three-slot JSON array (id, label, availability); toString returns the
 * label, so the entry shows as that text.
 */
package com.lorlerix.app.model;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;

public class Performance implements Serializable {
	
	public int id;
	public String label;
	public boolean available;
	
	public Performance(JSONArray jArr) throws JSONException {
		id = jArr.getInt(0);
		label = jArr.getString(1);
		available = jArr.getBoolean(2);
	}
	
	@Override
	public String toString() {
		return label;
	}
}
