package com.branolia.fastapp;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class TouchImageView extends ImageView
{
	public TouchImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setScaleType(ScaleType.FIT_CENTER);
	}
	// the scale at which the whole image fits the view
	private float getFitScale()
	{
		Drawable d = getDrawable();
		if(d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) return 0;
		return Math.min((float)getWidth() / d.getIntrinsicWidth(), (float)getHeight() / d.getIntrinsicHeight());
	}
	public float getImageWidth()
	{
		Drawable d = getDrawable();
		return d == null ? 0 : d.getIntrinsicWidth() * getFitScale();
	}
	public float getImageHeight()
	{
		Drawable d = getDrawable();
		return d == null ? 0 : d.getIntrinsicHeight() * getFitScale();
	}
	// the visible part of the image, as fractions of its size
	public RectF getZoomedRect()
	{
		return new RectF(0, 0, 1, 1);
	}
}
