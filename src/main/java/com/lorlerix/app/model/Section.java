/*
 * A titled group whose untyped item list starts empty.
 */
package com.lorlerix.app.model;

import java.util.ArrayList;

public class Section {
	
	public String title;
	public ArrayList items;
	
	public Section(String title) {
		items = new ArrayList();
		this.title = title;
	}
	
	
}
