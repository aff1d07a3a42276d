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
	public void onConnected(AppService paramAppService) {
		this.service = paramAppService;
		this.locationManager.requestSingleUpdate(
				LocationManager.GPS_PROVIDER, this, null);
	}

	@Override
	public void onDisconnected(AppService paramAppService) {
	}

	@Override
	public void onLocationChanged(Location paramLocation) {
		findViewById(R.id.waitLayout).setVisibility(View.GONE);
		try {
			if (paramLocation == null) {
				showToast("لطفا مکان دستگاه را روشن کنید");
			} else {
				ArrayList<ConcertInfo> localArrayList = new ArrayList<ConcertInfo>();

				Iterator localIterator = ((DataService) this.service).store.days.iterator();
				while (localIterator.hasNext()) {
					ConcertCategory category = (ConcertCategory) localIterator.next();
					for (ConcertInfo concert : (ArrayList<ConcertInfo>) category.concerts) {
						if (StringUtils.isEmpty(concert.latitude))
							continue;
						if (StringUtils.isEmpty(concert.longitude))
							continue;
						Location location = new Location("");
						location.setLatitude(Double
								.valueOf(concert.latitude));
						location.setLongitude(Double
								.valueOf(concert.longitude));
						concert.score = paramLocation.distanceTo(location);
						localArrayList.add(concert);
					}
				}
				Collections.sort(localArrayList, new DistanceComparator(this));
				ListView localListView = (ListView) findViewById(R.id.listView);
				this.adapter = new ConcertAdapter(this, localArrayList, true);
				localListView.setAdapter(this.adapter);
			}

		} catch (Exception localException) {
			showToast(localException.getMessage());
		}
	}

	@Override
	public void onProviderDisabled(String paramString) {
	}

	@Override
	public void onProviderEnabled(String paramString) {
	}

	@Override
	public void onStatusChanged(String paramString, int paramInt,
			Bundle paramBundle) {
	}

	@Override
	public void onBackPressed() {
		this.locationManager.removeUpdates(this);
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		setContentView(R.layout.activity_concert_type);
		((ListView) findViewById(R.id.listView))
				.setOnItemClickListener(new ConcertNearItemClickListener(this));
		this.locationManager = ((LocationManager) getSystemService("location"));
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
