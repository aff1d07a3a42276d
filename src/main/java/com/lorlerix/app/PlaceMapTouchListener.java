/*
 * Records where a finger goes down on the zoomable map image, converted to image coordinates, in
 * the activity's touchPoint for the click listener to read.
 */
package com.lorlerix.app;

import android.graphics.Point;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.branolia.fastapp.TouchImageView;

class PlaceMapTouchListener implements View.OnTouchListener {
    final PlaceMapActivity activity;
    final TouchImageView imageView;

    PlaceMapTouchListener(PlaceMapActivity activity, TouchImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            RectF rect = imageView.getZoomedRect();

            // Map the touch position to image coordinates, taking zoom and centering into account
            activity.touchPoint = new Point((int) (event.getX() + (rect.left * imageView.getImageWidth())), (int) (event.getY() + (rect.top * imageView.getImageHeight())));

            // When the image is shorter than the view it sits centred, so half the empty space is
            // subtracted; a 1000 px view showing a 600 px image takes 200 off y.
            if (imageView.getHeight() > imageView.getImageHeight())
                activity.touchPoint.y -= (int) ((imageView.getHeight() - imageView.getImageHeight()) / 2);

            if (imageView.getWidth() > imageView.getImageWidth())
                activity.touchPoint.x -= (int) ((imageView.getWidth() - imageView.getImageWidth()) / 2);
        }

        // Returning false leaves the event unconsumed, so the view's own touch handling, including
        // the click, still runs.
        return false;
    }
}
