package com.branolia.fastapp;

import android.graphics.Typeface;

public class AppFonts {
	
	/**
	 * Loaded once, when the class is first touched, from the app assets, so FastApp.instance must
	 * already be set by then.
	 */
	public static Typeface typeface = Typeface.createFromAsset(FastApp.instance.getAssets(), "Font/Yekan.ttf");
}
