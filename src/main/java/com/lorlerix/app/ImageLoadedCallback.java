/*
 * Runs after a slide image finishes loading. It hides that slide's progress bar and only then
 * makes the image clickable.
 */
package com.lorlerix.app;

import android.view.View;
import android.widget.ImageView;

import com.lorlerix.R;
import com.branolia.fastapp.ImageItem;

class ImageLoadedCallback implements Runnable {
    final SlideAdapter adapter;
    final View view;
    final ImageView imageView;
    final ImageItem item;

    ImageLoadedCallback(SlideAdapter adapter, View view, ImageView imageView, ImageItem item) {
        this.adapter = adapter;
        this.view = view;
        this.imageView = imageView;
        this.item = item;
    }

    public void run() {
        this.view.findViewById(R.id.progressBar).setVisibility(View.GONE);
        // Passes itself on, so the click listener can reach the adapter, the item and the image,
        // and so taps before loading finishes do nothing.
        imageView.setOnClickListener(new SlideClickListener(this));
    }
}
