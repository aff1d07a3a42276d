/*
 * Shows a venue map for a concert time. onCreate hides the image, shows a waiting text and starts
 * LoadPlaceMapRunnable on a background thread with the concert and time. setupMap loads the
 * picture into a TouchImageView and attaches touch and click listeners that get the map, concert
 * and time. showPlaceDialog describes one section and its positive button hands concert, time and
 * section to PlaceRoomPartDialogListener.
 */
package com.lorlerix.app;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lorlerix.R;
import com.lorlerix.app.model.ConcertInfo;
import com.lorlerix.app.model.Perk;
import com.lorlerix.app.model.VenueSection;
import com.lorlerix.app.model.VenueMap;
import com.branolia.fastapp.BackActivity;
import com.branolia.fastapp.TouchImageView;

public class PlaceMapActivity extends BackActivity {
	
	Point touchPoint;
	
	void setupMap(VenueMap vm, ConcertInfo concert, Perk time) {
		// Show image on the screen
		TouchImageView view = (TouchImageView) findViewById(R.id.imageView);
		// ShowPlaceMapRunnable is given to the picture load as its callback, together with the
		// target view.
		vm.picture.loadInto(view, new ShowPlaceMapRunnable(this, view));
		view.setOnTouchListener(new PlaceMapTouchListener(this, view));
		view.setOnClickListener(new PlaceMapClickListener(this, vm, view, concert, time));
	}
	
	public void showPlaceDialog(final VenueMap map, VenueSection section, ConcertInfo concert, Perk time) {
		
		AlertDialog alertDialog = new AlertDialog.Builder(this)
		
		.setPositiveButton("نمایش صندلی‌ها", new PlaceRoomPartDialogListener(this, concert, time, section))
		.setNegativeButton("انصراف", new PlaceMapCancelListener(this))
		.setTitle(section.label.equals(section.name)?section.label:section.label + " - " + section.name)
		.setMessage(section.description)
		.setCancelable(true).show();
		// getButton is used after show(), when the dialog's buttons exist, so the larger text size
		// is applied to the displayed buttons.
		alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextSize(18);
		alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextSize(18);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_place_map);
		// The image view is hidden while the map data is being fetched.
		findViewById(R.id.imageView).setVisibility(View.GONE);
		
		ConcertInfo concertInfo = (ConcertInfo) getIntent()
				.getSerializableExtra("concert");
		
		Perk concertTime = (Perk) getIntent()
				.getSerializableExtra("concertTime");
		
		((TextView) findViewById(R.id.waitTextView)).setText("دریافت اطلاعات...");
		
		new Thread(new LoadPlaceMapRunnable(this, concertInfo, concertTime)).start();
	}
	
}
