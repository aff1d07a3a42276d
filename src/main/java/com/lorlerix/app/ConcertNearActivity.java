/*
 * Lists concerts that have known coordinates, sorted by distance from the device. onStart starts
 * and binds DataService once. onConnected keeps the service and asks the location manager for a
 * single GPS fix. onLocationChanged then measures distances across every category's concerts and
 * fills the list. Location updates are removed both on Back and in onDestroy.
 */
package com.lorlerix.app;

import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.lorlerix.R;
import com.lorlerix.app.model.ConcertCategory;
import com.lorlerix.app.model.ConcertInfo;
import com.branolia.fastapp.AppService;
import com.branolia.fastapp.BackActivity;
import com.branolia.fastapp.ServiceCallback;
import com.branolia.fastapp.ServiceConnector;
import com.branolia.fastapp.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public class ConcertNearActivity extends BackActivity implements
		LocationListener, ServiceCallback {
	ConcertAdapter adapter;
	AppService service;
	ServiceConnector serviceBinder;
	LocationManager locationManager;

	@Override
	public void onConnected(AppService service) {
		this.service = service;
		// A single update is requested rather than continuous tracking, so the list is built once
		// per connection.
		this.locationManager.requestSingleUpdate(
				LocationManager.GPS_PROVIDER, this, null);
	}

	@Override
	public void onRefreshed(AppService service) {
	}

	@Override
	public void onLocationChanged(Location currentLocation) {
		findViewById(R.id.waitLayout).setVisibility(View.GONE);
		try {
			// A null fix only shows a toast asking for location to be turned on; the wait layout
			// is hidden in either case.
			if (currentLocation == null) {
				showToast("لطفا مکان دستگاه را روشن کنید");
			} else {
				ArrayList<ConcertInfo> concerts = new ArrayList<ConcertInfo>();

				Iterator iterator = ((DataService) this.service).store.categories.iterator();
				while (iterator.hasNext()) {
					ConcertCategory category = (ConcertCategory) iterator.next();
					for (ConcertInfo concert : (ArrayList<ConcertInfo>) category.concerts) {
						// Concerts missing either coordinate are skipped and never appear in the
						// list.
						if (StringUtils.isEmpty(concert.latitude))
							continue;
						if (StringUtils.isEmpty(concert.longitude))
							continue;
						Location location = new Location("");
						// Double.valueOf throws on a non-numeric coordinate. The catch below then
						// shows the message and no list is set.
						location.setLatitude(Double
								.valueOf(concert.latitude));
						location.setLongitude(Double
								.valueOf(concert.longitude));
						// distanceTo gives metres, and the result is written onto the ConcertInfo
						// object taken from the store before the list is sorted with
						// DistanceComparator.
						concert.distance = currentLocation.distanceTo(location);
						concerts.add(concert);
					}
				}
				Collections.sort(concerts, new DistanceComparator(this));
				ListView listView = (ListView) findViewById(R.id.listView);
				this.adapter = new ConcertAdapter(this, concerts, true);
				listView.setAdapter(this.adapter);
			}

		} catch (Exception e) {
			showToast(e.getMessage());
		}
	}

	@Override
	public void onProviderDisabled(String provider) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onStatusChanged(String provider, int status,
			Bundle extras) {
	}

	@Override
	public void onBackPressed() {
		this.locationManager.removeUpdates(this);
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_concert_type);
		((ListView) findViewById(R.id.listView))
				.setOnItemClickListener(new ConcertNearItemClickListener(this));
		this.locationManager = ((LocationManager) getSystemService(LOCATION_SERVICE));
	}

	@Override
	protected void onDestroy() {
		this.locationManager.removeUpdates(this);
		getApplicationContext().unbindService(this.serviceBinder);
		super.onDestroy();
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (this.serviceBinder == null) {
			startService(new Intent(this, DataService.class));
			this.serviceBinder = new ServiceConnector(this);
			this.serviceBinder.connect(DataService.class);
		}
	}
}
