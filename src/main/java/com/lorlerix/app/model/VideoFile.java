/*
 * One video entry from a three-slot JSON array: display name, file value and autoplay flag; a
 * missing slot throws JSONException.
 */
package com.lorlerix.app.model;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;

public class VideoFile implements Serializable {
	
	public String name;
	public String file;
	public boolean autoPlay;
	
	public VideoFile(JSONArray jArr) throws JSONException {
		name = jArr.getString(0);
		file = jArr.getString(1);
		autoPlay = jArr.getBoolean(2);
	}

}
