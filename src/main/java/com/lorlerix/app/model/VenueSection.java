/*
 * Reads a section's id, name, label and outline from a JSON array, building the outline Path from
 * its coordinate list.
 */
package com.lorlerix.app.model;

import android.graphics.Path;

import org.json.JSONArray;
import org.json.JSONException;

public class VenueSection
{
	public int id;
	public String name, label;
	public Path outline;
	public int availableCount;
	public String description;
	
	public VenueSection(JSONArray data) throws JSONException
	{
		outline = new Path();
		id = data.getInt(0);
		name = data.getString(1);
		label = data.getString(2);
		// outline comes as a comma-separated list of x,y pairs
		String[] points = data.getString(3).replace(" ", "").split(",");
		// For example, "10,20,30,40,5" gives lines to (10,20) and (30,40). The unpaired 5 is
		// skipped, and the path then returns to the first point.
		for(int i = 0; i < points.length; i += 2)
			if(i + 1 < points.length) outline.lineTo(Integer.valueOf(points[i]), Integer.valueOf(points[i + 1]));
		if(points.length > 1) outline.lineTo(Integer.valueOf(points[0]), Integer.valueOf(points[1]));
	}
}
