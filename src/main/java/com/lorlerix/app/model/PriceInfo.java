/*
 * Holds one price entry read from a JSON array: section id, price and available count.
 */
package com.lorlerix.app.model;

import org.json.JSONArray;
import org.json.JSONException;

public class PriceInfo
{
	public int sectionId;
	public int price, available;
	
	public PriceInfo(JSONArray data) throws JSONException
	{
		sectionId = data.getInt(0);
		price = data.getInt(1);
		available = data.getInt(2);
	}
}
