/*
 * A layout base class that sends every touch event to a ScaleGestureDetector driven by a
 * ZoomScaleListener built on this view; subclasses implement applyScale, and scale starts at 1.0.
 */
package com.branolia.fastapp;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.LinearLayout;

public abstract class ScaleView extends LinearLayout
{
	public float scale = 1.0f;
	private ScaleGestureDetector scaleDetector;
	protected abstract void applyScale(float value);
	public ScaleView(Context context)
	{
		super(context);
		ZoomScaleListener listener = new ZoomScaleListener(this);
		scaleDetector = new ScaleGestureDetector(context, listener);
	}
	public boolean onTouchEvent(MotionEvent ev)
	{
		// The detector's return value decides whether this view keeps getting the gesture.
		return scaleDetector.onTouchEvent(ev);
	}
}
