/*
 * Downloads one image over HTTP into a LazyImage, then posts a BitmapDisplayTask to the image view
 * whether or not the download worked.
 */
package com.branolia.fastapp;

import android.graphics.BitmapFactory;
import android.widget.ImageView;
import android.widget.ProgressBar;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class BitmapDownloader implements Runnable {
	
	final LazyImage owner;
	final ImageView imageView;
	final ProgressBar progressBar;
	BitmapDownloader(LazyImage owner, ImageView imageView, ProgressBar progressBar) {
		this.owner = owner;
		this.imageView = imageView;
		this.progressBar = progressBar;
	}
	
	@Override
	public void run() {
		try {
			URL u = new URL(owner.url);
	        HttpURLConnection con = (HttpURLConnection) u.openConnection();
	        con.setDoInput(true);
	        con.connect();
	        InputStream input = con.getInputStream();
	        // BitmapFactory.decodeStream returns null for data it cannot decode, and loaded is
	        // still set to true in that case.
	        owner.bitmap = BitmapFactory.decodeStream(input);
	        input.close();
	        con.disconnect();
			owner.loaded = true;
			imageView.post(new BitmapDisplayTask(this));
		}
		catch (Exception e) {
			// On any failure, loading is cleared and loaded is left as it was. The display task is
			// still posted, so the view is updated on both paths.
			owner.loading = false;
			imageView.post(new BitmapDisplayTask(this));
		}
	}
}
