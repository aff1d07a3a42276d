/*
 * News entry parsed from a JSON array of id, title, image name and body, with a short body summary
 * and a visibility flag.
 */
package com.lorlerix.app.model;

import com.branolia.fastapp.ImageItem;
import com.branolia.fastapp.StringUtils;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;

public class NewsItem implements Serializable {

	public int id;
	public String title, body;
	public ImageItem image;
	/**
	 * Not read from JSON, so it starts false; hide only ever sets it to false.
	 */
	public boolean visible;
	
	public NewsItem(JSONArray jArr) throws JSONException {
		id = jArr.getInt(0);
		title = jArr.getString(1);
		image = new ImageItem("http://www.ticketsite.example/picture/news/", jArr.getString(2));
		body = jArr.getString(3);
	}

	public String getSummary() {
		// An empty body gives null; bodies of up to 30 characters come back whole, and longer ones
		// are cut to 30 with " ..." appended.
		if (StringUtils.isEmpty(body)) return null;
		String rep = body;
		if (rep.length() <= 30)
			return rep;
		return rep.substring(0, 30) + " ...";
	}

	public void hide() {
		visible = false;
	}
	
}
