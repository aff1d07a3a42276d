/*
 * Image view whose height follows its drawable's aspect ratio at the given width. Its helpers set
 * the layout width or height, scaled by the system's scaled density.
 */
package com.branolia.fastapp;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

public class NewImageView extends ImageView
{
	public NewImageView(Context context)
	{
		super(context);
	}
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		Drawable d = getDrawable();
		if(d != null)
		{
			int w = View.MeasureSpec.getSize(widthMeasureSpec);
			// For example, a width of 300 and a 200x100 drawable give ceil(300*100/200) = 150.
			setMeasuredDimension(w, (int)Math.ceil((float)w * d.getIntrinsicHeight() / d.getIntrinsicWidth()));
		}
		else
		{
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}
	public void setHeight(int value)
	{
		android.view.ViewGroup.LayoutParams params = getLayoutParams();
		// Layout params must already exist. A value of 50 at scaledDensity 2 gives 100 px.
		params.height = (int)(Resources.getSystem().getDisplayMetrics().scaledDensity * value);
		setLayoutParams(params);
	}
	public void setWidth(int value)
	{
		android.view.ViewGroup.LayoutParams params = getLayoutParams();
		params.width = (int)(Resources.getSystem().getDisplayMetrics().scaledDensity * value);
		setLayoutParams(params);
	}
}
