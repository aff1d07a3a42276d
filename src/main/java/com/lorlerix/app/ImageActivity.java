/*
 * Shows, in the layout's image view, the image whose path arrives in the image intent extra,
 * loading it through ImageViewHelper.
 */
package com.lorlerix.app;

import android.os.Bundle;
import android.widget.ImageView;

import com.lorlerix.R;
import com.branolia.fastapp.BackActivity;
import com.branolia.fastapp.ImageViewHelper;

public class ImageActivity extends BackActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image);
		ImageViewHelper.setImageFromPath((ImageView) findViewById(R.id.imageView), getIntent().getStringExtra("image"));
	}
}
