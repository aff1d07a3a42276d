/*
 * Draws one white dot per adapter page in a horizontal row centred in the view, filling the dot of
 * the current page. Nothing is drawn until setViewPager supplies a pager with an adapter. After
 * that call, onPageSelected records each newly selected page and redraws.
 */
package com.branolia.fastapp;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class CirclePageIndicator extends View implements PageChangeListener
{
	private ViewPager viewPager;
	private int currentPage;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public CirclePageIndicator(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	public void setViewPager(ViewPager viewPager)
	{
		this.viewPager = viewPager;
		viewPager.setOnPageChangeListener(this);
		currentPage = viewPager.getCurrentItem();
		invalidate();
	}
	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		if(viewPager == null || viewPager.getAdapter() == null) return;
		int count = viewPager.getAdapter().getCount();
		float radius = getHeight() / 4f;
		// Dots are 2r wide with 4r between centres, so the row spans (2·count−1)·2r, and this
		// centres the row and steps to the first centre. Example: height 40 gives r = 10, and with
		// 3 pages and width 200 the first centre is (200−100)/2+10 = 60, then 100 and 140.
		float left = (getWidth() - (count * 2 - 1) * radius * 2) / 2 + radius;
		for(int i = 0; i < count; i++)
		{
			// the current page's dot is filled, the others are rings
			paint.setStyle(i == currentPage ? Paint.Style.FILL : Paint.Style.STROKE);
			paint.setColor(Color.WHITE);
			canvas.drawCircle(left + i * radius * 4, getHeight() / 2f, radius, paint);
		}
	}
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{
	}
	@Override
	public void onPageSelected(int position)
	{
		currentPage = position;
		invalidate();
	}
	@Override
	public void onPageScrollStateChanged(int state)
	{
	}
}
