/*
 * Platform media controller that also keeps the ConcertActivity it serves, adding no behaviour of
 * its own.
 */
package com.lorlerix.app;

import android.content.Context;
import android.widget.MediaController;

class ConcertMediaController extends MediaController {

	final ConcertActivity activity;
	
	ConcertMediaController(ConcertActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

}
