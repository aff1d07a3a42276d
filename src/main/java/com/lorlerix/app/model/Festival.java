/*
 * One festival parsed from a JSON array: id, name, picture and a list of ConcertInfo entries, plus
 * an expanded flag that only collapse changes here. search filters the concerts by text, and
 * getCountText labels how many there are.
 */
package com.lorlerix.app.model;

import com.branolia.fastapp.ImageItem;
import com.branolia.fastapp.StringUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class Festival {

	public int id;
	public String name;
	/**
	 * The initializer runs first; the constructor then replaces it with the picture named in
	 * element 2.
	 */
	public ImageItem picture = new ImageItem("", "festival");
	public ArrayList concerts = new ArrayList();
	public boolean expanded;
	
	public Festival(JSONArray jArr) throws JSONException {
		id = jArr.getInt(0);
		name = jArr.getString(1);
		picture = new ImageItem("http://www.ticketsite.example/picture/ConcertTable/", jArr.getString(2));
		JSONArray cArr = jArr.getJSONArray(3);
		for (int i = 0; i < cArr.length(); i++) {
			concerts.add(new ConcertInfo(cArr.getJSONArray(i)));
		}
	}
	
	public ArrayList search(String s) {
		// Same matching as ConcertCategory.search: the query is converted, then looked up as a
		// substring of title or subtitle.
		String ps = StringUtils.toPersian(s);
		
		ArrayList list = new ArrayList(); 
		for (int i = 0; i < concerts.size(); i++) {
			ConcertInfo item = (ConcertInfo)concerts.get(i);
			if (item.title.contains(ps) || item.subtitle.contains(ps))
				list.add(item);
		}
		return list;
	}
	
	public void collapse() {
		expanded = false;
	}
	
	public String getCountText() {
		// e.g. three concerts give "3 برنامه".
		return Integer.toString(concerts.size()) + " برنامه";
	}
}
