/*
 * An ImageView that waits to load its image until it is drawn while on screen. While a loader is
 * pending, onDraw asks for the view's visible rectangle and, if part of the view shows, passes
 * itself to the loader once.
 */
package com.branolia.fastapp;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

public class CacheImageView extends ImageView
{
	public ImageItem loader;
	public CacheImageView(Context context, AttributeSet attr, int defStyle)
	{
		super(context, attr, defStyle);
	}
	public CacheImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	public CacheImageView(Context context)
	{
		super(context);
	}
	public HorizontalScrollView scrollParent;
	protected void onDraw(Canvas canvas)
	{
		if(loader != null)
		{
			Rect rect = new Rect();
			// scrollParent must be set whenever loader is set, or this line throws.
			scrollParent.getHitRect(rect);
			if(getLocalVisibleRect(rect))
			{
				loader.loadInto(CacheImageView.this, new NoOpRunnable(this));
				// Clearing the loader makes later redraws skip the load, so it starts only once.
				loader = null;
			}
		}
		super.onDraw(canvas);
	}
}
