/*
 * Parses a venue from a JSON array with the picture name at 0, sections at 1 and price entries at
 * 2. Prices are read first so each section can add up the availability of its matching entries and
 * list them in its description. findSectionAt then tests a tap against the section outlines.
 */
package com.lorlerix.app.model;

import android.graphics.Point;
import android.graphics.Region;

import com.branolia.fastapp.ImageItem;
import com.branolia.fastapp.ScreenInfo;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;

public class VenueMap
{
	public ImageItem picture;
	public ArrayList sections = new ArrayList();
	public ArrayList prices = new ArrayList();
	private ScreenInfo imageSize;
	
	public VenueMap(JSONArray data) throws JSONException
	{
		picture = new ImageItem("http://www.tickets.example/picture/Place/", data.getString(0));
		JSONArray priceInfo = data.getJSONArray(2);
		JSONArray sectionsInfo;
		for(int i = 0; i < priceInfo.length(); i++)
		{
			prices.add(new PriceInfo(priceInfo.getJSONArray(i)));
		}
		sectionsInfo = data.getJSONArray(1);
		for(int i = 0; i < sectionsInfo.length(); i++)
		{
			VenueSection sectionInfo = new VenueSection(sectionsInfo.getJSONArray(i));
			sectionInfo.description = "قیمت (موجودی)\n";
			for(Object price : prices)
			{
				PriceInfo info = (PriceInfo)price;
				if(info.sectionId == sectionInfo.id)
				{
					sectionInfo.availableCount += info.available;
					sectionInfo.description += "\n" + Integer.toString(info.price) + " ریالی (" + info.available + ")";
				}
			}
			sections.add(sectionInfo);
		}
	}
	public VenueSection findSectionAt(ScreenInfo origin, Point tap)
	{
		VenueSection section = null;
		// The image size is fetched on the first tap and cached for later ones.
		if(imageSize == null) imageSize = picture.getImageSize();
		// map the tap from view coordinates to image coordinates
		int tapX = tap.x * imageSize.getWidth() / origin.getWidth();
		// Multiplying before dividing keeps integer precision: a tap at 120 in a 500-high view
		// over a 1000-high image maps to 240.
		int tapY = tap.y * imageSize.getHeight() / origin.getHeight();
		for(Object s : sections)
		{
			VenueSection si = (VenueSection)s;
			Region r = new Region();
			// Each outline is clipped to the image bounds. The first section that contains the
			// point wins, and null is returned when none does.
			r.setPath(si.outline, new Region(0, 0, imageSize.getWidth(), imageSize.getHeight()));
			if(r.contains(tapX, tapY))
			{
				section = si;
				break;
			}
		}
		return section;
	}
}
