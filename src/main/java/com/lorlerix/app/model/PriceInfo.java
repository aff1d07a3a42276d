package com.lorlerix.app.model;

import org.json.JSONArray;
import org.json.JSONException;

public class PriceInfo
{
	public int sectionId;
	public int quantity, price;
	
	public PriceInfo(JSONArray data) throws JSONException
	{
		sectionId = data.getInt(0);
		quantity = data.getInt(1);
		price = data.getInt(2);
	}
}
