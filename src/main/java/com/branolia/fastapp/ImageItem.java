/*
 * Describes one image that can come from a resource id or from a file kept in the external cache
 * directory under fileName. loadInto picks the source, and on a cache miss starts
 * ImageDownloadTask on a new thread. The loading and loaded flags are shared with that thread and
 * with ImageLoadedTask.
 */
package com.branolia.fastapp;

import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.File;
import java.io.Serializable;

public class ImageItem implements Serializable {
	public String url;
	public String fileName;
	public boolean loading;
	public boolean loaded;
	public int resId;
	
	public ImageItem(String url, String fileName) {
		this.url = url;
		this.fileName = fileName;
	}
	
	public static File getCacheFile(String fileName) {
		return new File(FastApp.instance.getApplicationContext().getExternalCacheDir(), fileName);
	}
	
	/**
	 * inJustDecodeBounds makes decodeFile read only the width and height without allocating
	 * pixels.
	 */
	public ScreenInfo getImageSize() {
		BitmapFactory.Options bmOptions = new BitmapFactory.Options();
		bmOptions.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(getLocalFile().getPath(), bmOptions);
		return new ScreenInfo(bmOptions.outWidth, bmOptions.outHeight);
	}
	
	/**
	 * A positive resId wins over the file; with resId 0 and an empty fileName nothing is shown and
	 * callback never runs.
	 */
	public void loadInto(ImageView imageView, final Runnable callback) {
		if (resId > 0)
			imageView.setImageResource(resId);
		else if (!StringUtils.isEmpty(fileName)) {
			final File file = getLocalFile();
			if (file.exists()) {
				loaded = true;
				ImageViewHelper.setImageFromPath(imageView, file.getPath());
				// On a cache hit the callback runs synchronously, before loadInto returns.
				callback.run();
			}
			else if (!loading) {
				loading = true;
				BackgroundTask.startThread(new ImageDownloadTask(imageView, this, callback));
			}
		}
	}
	
	/**
	 * Returns null for an empty fileName, so callers must check fileName first, as loadInto and
	 * deleteLocalFile do.
	 */
	public File getLocalFile() {
		return (StringUtils.isEmpty(fileName)) ? null : getCacheFile(fileName);
	}
	
	public void deleteLocalFile() {
		if (!StringUtils.isEmpty(fileName)) {
			File file = getLocalFile();
			if (file.exists()) {
				try {
					file.delete();
				}
				catch (Exception e) {
				}
			}
		}
	}
	
}
