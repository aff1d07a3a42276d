/*
 * Serializable perk record read from a JSON array: id and name, then the visible, featured and
 * active flags from elements 2 to 4.
 */
package com.lorlerix.app.model;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;

public class Perk implements Serializable {

	public int id;
	public String name;
	public boolean visible;
	public boolean featured;
	public boolean active;
	
	public Perk(JSONArray jArr) throws JSONException {
		id = jArr.getInt(0);
		name = jArr.getString(1);
		visible = jArr.getBoolean(2);
		featured = jArr.getBoolean(3);
		active = jArr.getBoolean(4);
	}

}
