/*
 * Holds a zoom factor, pan offsets and scale type together with the TouchImageView they belong to.
 */
package com.branolia.fastapp;

import android.widget.ImageView;

class ZoomState {
     public float zoom, panX, panY;
     public ImageView.ScaleType scaleType;
     final TouchImageView view;
     
     public ZoomState(TouchImageView view, float z, float x, float y, ImageView.ScaleType st) {
     	zoom = z;
     	panX = x;
     	panY = y;
     	scaleType = st;
     	this.view = view;
     }
}
