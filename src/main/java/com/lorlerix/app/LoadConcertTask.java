/*
 * Fetches one concert's archive entry on a worker thread and hands the outcome to the UI thread.
 * The response is read as a JSON array. A one-element array is treated as a message and shown by
 * ParseArchiveResultRunnable. Otherwise element 0 becomes the activity's ConcertInfo and element 1
 * a ConcertDetail for ShowParsedConcertRunnable. Any exception drops the cached text and posts
 * LoadConcertErrorRunnable.
 */
package com.lorlerix.app;

import android.widget.TextView;

import com.lorlerix.app.model.ConcertDetail;
import com.lorlerix.app.model.ConcertInfo;
import com.branolia.fastapp.NetworkUtils;
import com.branolia.fastapp.TimedCache;

import org.json.JSONArray;

class LoadConcertTask implements Runnable {

	final ConcertActivity activity;
	final TextView statusView;
	
	LoadConcertTask(ConcertActivity activity, TextView statusView) {
		this.activity = activity;
		this.statusView = statusView;
	}
	
	public void run() {
		String link = AppState.baseUrl + "app/archive/" + activity.concertId;
		
		try {
			JSONArray jArr = new JSONArray(NetworkUtils.fetchTextCached(link, true));
			
			if (jArr.length() == 1) {
				// Removes the entry cached under this link, so the message response is not kept
				// for the next load.
				TimedCache.removeByKey(link);
				activity.runOnUiThread(new ParseArchiveResultRunnable(this, jArr));
			} else {
				// Set here, before the UI post, so later UI code such as OpenMapClickListener can
				// read activity.concert.
				activity.concert = new ConcertInfo(jArr.getJSONArray(0));
				ConcertDetail detail = new ConcertDetail(jArr.getJSONArray(1));
				activity.runOnUiThread(new ShowParsedConcertRunnable(this, detail));
			}
		} catch (Exception e) {
			// Also removes the cached entry, so text that failed to parse is not kept under this
			// link.
			TimedCache.removeByKey(link);
			activity.runOnUiThread(new LoadConcertErrorRunnable(this));
		}
	}

}
