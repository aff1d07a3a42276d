package com.branolia.fastapp;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class ImageViewHelper {
	
	/**
	 * Clearing the drawable first forces a redraw even if the path is the same; if the file can't
	 * be decoded, createFromPath gives null and the view stays empty.
	 */
	public static void setImageFromPath(final ImageView view, final String path) {
		view.setImageDrawable(null);
		view.setImageDrawable(Drawable.createFromPath(path));
		view.invalidate();
	}
	
}
