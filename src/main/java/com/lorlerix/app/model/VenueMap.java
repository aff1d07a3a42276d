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
	private ScreenInfo screenSize;
	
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
			Section2 sectionInfo = new Section2(sectionsInfo.getJSONArray(i));
			sectionInfo.description = "قیمت (موجودی)\n";
			for(Object price : prices)
			{
				PriceInfo info = (PriceInfo)price;
				if(info.sectionId == sectionInfo.id)
				{
					sectionInfo.availableCount += info.price;
					sectionInfo.description += "\n" + Integer.toString(info.quantity) + " ریالی (" + info.price + ")";
				}
			}
			sections.add(sectionInfo);
		}
	}
	public Section2 findSectionAt(ScreenInfo origin, Point tap)
	{
		Section2 section = null;
		if(screenSize == null) screenSize = picture.getImageSize();
		// map the tap from view coordinates to image coordinates
		int tapX = tap.x * screenSize.getWidth() / origin.getWidth();
		int tapY = tap.y * screenSize.getHeight() / origin.getHeight();
		for(Object s : sections)
		{
			Section2 si = (Section2)s;
			Region r = new Region();
			r.setPath(si.outline, new Region(0, 0, screenSize.getWidth(), screenSize.getHeight()));
			if(r.contains(tapX, tapY))
			{
				section = si;
				break;
			}
		}
		return section;
	}
}
