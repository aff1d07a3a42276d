package com.branolia.fastapp;

import android.view.ScaleGestureDetector;

/**
 * Pinch-zoom listener that multiplies the ScaleView's scale by each gesture step, keeps it within
 * 0.1 to 5.0, then applies it and redraws.
 */
public class ZoomScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
	private ScaleView view;
    
    public ZoomScaleListener(ScaleView view) {
    	this.view = view;
    }
    
    @Override
    public boolean onScale(ScaleGestureDetector detector) {
    	// Factors compound, e.g. 4.0 times 1.5 gives 6.0, which the next line clamps to 5.0.
    	view.scale *= detector.getScaleFactor();
        // Don't let the object get too small or too large.
        view.scale = Math.max(0.1f, Math.min(view.scale, 5.0f));
        view.applyScale(view.scale);
		view.invalidate();
		return true;
    }
}
