/*
 * Serializable id and name pair read from the first two elements of a JSON array.
 */
package com.lorlerix.app.model;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;

public class NamedId implements Serializable {
	
	public int id;
	public String name;
	
	public NamedId(JSONArray jArr) throws JSONException {
		id = jArr.getInt(0);
		name = jArr.getString(1);
	}

}
