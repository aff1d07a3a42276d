/*
 * Opens ImageActivity for a tapped slide and passes the path of the item's local file as the
 * "image" extra. Taps do nothing until the item reports that it has loaded.
 */
package com.lorlerix.app;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class SlideClickListener implements View.OnClickListener {
    final ImageLoadedCallback loader;

    SlideClickListener(ImageLoadedCallback loader) {
        this.loader = loader;
    }

    public void onClick(View v) {
        if (loader.item.loaded) {
            Intent intent = new Intent(loader.adapter.context, ImageActivity.class);
            intent.putExtra("image", loader.item.getLocalFile().getPath());
            ((Activity) loader.adapter.context).startActivity(intent);
        }

    }
}
