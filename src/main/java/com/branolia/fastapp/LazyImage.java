package com.branolia.fastapp;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

/**
 * Lazily downloads a bitmap for a URL. load either shows the stored bitmap at once or hides the
 * ImageView, shows the ProgressBar and starts a BitmapDownloader thread. BitmapDisplayTask later
 * calls showBitmap and hides the bar.
 */
public class LazyImage {
	public String url;
	Bitmap bitmap;
	public boolean loading;
	public boolean loaded;
	
	public LazyImage(String url) {
		this.url = url;
	}
	
    final void showBitmap(ImageView imageView) {
		imageView.setImageDrawable(null);
		imageView.setImageBitmap(bitmap);
		imageView.invalidate();
		imageView.setVisibility(View.VISIBLE);
	}

    /**
     * Only the first call while nothing is loaded starts a thread; calls made while loading is
     * true change nothing.
     */
    public void load(final ImageView imageView, final ProgressBar progressBar) {
    	if (loaded) {
    		progressBar.setVisibility(View.GONE);
    		showBitmap(imageView);
    	}
    	else if (!loading) {
	    	loading = true;
	    	
	    	imageView.setImageDrawable(null);
			imageView.invalidate();
			progressBar.setVisibility(View.VISIBLE);
			// INVISIBLE rather than GONE keeps the view's layout space while the progress bar
			// shows.
			imageView.setVisibility(View.INVISIBLE);
			
			new Thread(new BitmapDownloader(this, imageView, progressBar)).start();
    	}
    }
    
}
