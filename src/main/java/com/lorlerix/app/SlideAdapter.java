/*
 * Pages an image slideshow inside a ViewPager. For each position it inflates a slide_item layout
 * and sizes the image to the screen width and a third of that height. It then either shows a
 * placeholder, when the item has no file name, or asks the ImageItem to load itself and run
 * ImageLoadedCallback when done. The inflated view is both added to the container and returned as
 * the page key, which is why isViewFromObject compares by identity and destroyItem removes that
 * same view.
 */
package com.lorlerix.app;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lorlerix.R;
import com.branolia.fastapp.ImageItem;
import com.branolia.fastapp.StringUtils;

import java.util.ArrayList;

public class SlideAdapter extends PagerAdapter {
    ArrayList slides;
    Context context;

    public SlideAdapter(Context context, ArrayList slides) {
        this.context = context;
        this.slides = slides;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public int getCount() {
        return slides.size();
    }

    /**
     * The context must be an Activity. On a display 1080 pixels wide, the image becomes 1080 by
     * 360.
     */
    private void applyItemSize(ImageView imageView, ViewPager container) {
        Point point = new Point();

        WindowManager windowManager = ((Activity) context).getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        display.getSize(point);

        ViewGroup.LayoutParams imageParam = new RelativeLayout.LayoutParams(point.x, point.x / 3);
        imageView.setLayoutParams(imageParam);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View layout = ((Activity) context).getLayoutInflater().inflate(R.layout.slide_item, container, false);
        final View view = layout;

        ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
        final ImageItem item = (ImageItem) this.slides.get(position);

        applyItemSize(imageView, (ViewPager) container);

        // With no file name there is nothing to load, so the progress bar is hidden at once and
        // the placeholder is cropped to fill.
        if (StringUtils.isEmpty(item.fileName)) {
            imageView.setImageResource(R.drawable.noimage);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            view.findViewById(R.id.progressBar).setVisibility(View.GONE);
        } else
            item.loadInto(imageView, new ImageLoadedCallback(this, view, imageView, item));

        ((ViewPager) container).addView(view);
        // The returned view is the page key that the pager later passes to destroyItem and
        // isViewFromObject.
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((View) object);
    }
}
