/*
 * Holds one concert category parsed from a JSON array and tracks which of its concerts were in the
 * list at the last reset. The constructor reads id, name, an icon and header image pair and the
 * ConcertInfo entries. search filters concerts by title or subtitle, and isFilterChecked maps the
 * id to a stored checkbox setting. getAddedConcerts and getRemovedConcerts compare concerts with
 * the snapshot that resetSelection stores in selected.
 */
package com.lorlerix.app.model;

import com.branolia.fastapp.FastApp;
import com.branolia.fastapp.ImageItem;
import com.branolia.fastapp.StringUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class ConcertCategory {
	
	public int id;
	public ImageItem icon, header;
	public String name;
	public ArrayList concerts = new ArrayList();
	/**
	 * Starts empty, so before the first resetSelection every concert counts as added and none as
	 * removed.
	 */
	public ArrayList selected = new ArrayList();

	public ConcertCategory(JSONArray jArr) throws JSONException {
		id = jArr.getInt(0);
		name = jArr.getString(1);
		// Both images come from the name in element 2; e.g. "pop" gives "pop.png" and
		// "popHeader.png".
		icon = new ImageItem("http://www.ticketsite.example/picture/app/", jArr.getString(2) + ".png");
		header = new ImageItem("http://www.ticketsite.example/picture/app/", jArr.getString(2) + "Header.png");
		JSONArray cArr = jArr.getJSONArray(3);
		for (int i = 0; i < cArr.length(); i++) {
			concerts.add(new ConcertInfo(cArr.getJSONArray(i)));
		}
	}

	public ArrayList search(String s) {
		// The query is converted with StringUtils.toPersian, then matched as a plain substring of
		// title or subtitle.
		String ps = StringUtils.toPersian(s);
		
		ArrayList list = new ArrayList(); 
		for (int i = 0; i < concerts.size(); i++) {
			ConcertInfo item = (ConcertInfo)concerts.get(i);
			if (item.title.contains(ps) || item.subtitle.contains(ps))
				list.add(item);
		}
		return list;
	}

	public boolean isFilterChecked() {
		boolean checked = false;
		// Ids 1, 2, 3, 4 and 7 each have their own setting, id 9 is never checked, and any other
		// id uses otherCheckBox; a setting counts only when it equals "1".
		switch (id) {
			case 1: 
				checked = "1".equals(FastApp.getSetting("papCheckBox"));
				break;
			case 2: 
				checked = "1".equals(FastApp.getSetting("teatrCheckBox")); 
				break;
			case 3: 
				checked = "1".equals(FastApp.getSetting("jongCheckBox")); 
				break;
			case 4: 
				checked = "1".equals(FastApp.getSetting("cityCheckBox")); 
				break;
			case 7: 
				checked = "1".equals(FastApp.getSetting("classicCheckBox"));
				break;
			case 9: 
				checked = false;
				break;
			default: 
				checked = "1".equals(FastApp.getSetting("otherCheckBox")); 
				break;
		}
		return checked;
	}
	
	public ArrayList getAddedConcerts() { //what concerts has been added since last reset
	
		ArrayList added = new ArrayList();
		// A concert is skipped only if selected holds an entry with the same id and title; a
		// matching id with a different title ends the inner scan and counts it as added.
		concertsloop: for (int i = 0; i < concerts.size(); i++) {
			ConcertInfo c1 = (ConcertInfo)concerts.get(i), c2 = null;
			for (int j = 0; j < selected.size(); j++) {
				c2 = (ConcertInfo)selected.get(j);
				if (c1.id == c2.id) {
					if (c1.title.equals(c2.title)) {
						continue concertsloop;
					}
					break;
				}
			}
			added.add(c1);
		} 
		return added;
	}

	public ArrayList getRemovedConcerts() {
		ArrayList removed = new ArrayList();
		// Only ids are compared here, so a renamed concert is reported as added but not as
		// removed.
		selectedloop: for (int i = 0; i < selected.size(); i++) {
			ConcertInfo concertInfo = (ConcertInfo)selected.get(i);
			for (int j = 0; j < concerts.size(); j++) {
				if (((ConcertInfo)concerts.get(j)).id == concertInfo.id) {
					continue selectedloop;
				}
			}
			removed.add(concertInfo);
		} 
		return removed;
	}
	
	public void resetSelection() {
		// Stores the same list object, not a copy, so later changes made to that list also appear
		// in selected.
		selected = concerts;
	}
}
