/*
 * A media controller that ignores the requested timeout and always calls show(0), which keeps the
 * controls visible until they are hidden explicitly.
 */
package com.lorlerix.app;

import android.content.Context;
import android.widget.MediaController;

class VideoController extends MediaController {
    final VideoActivity activity;


    VideoController(VideoActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }


    public void show(int timeout) {
        super.show(0);
    }
}
