/*
 * Shows golf clubs near the user in one of two modes, chosen by the "FromMAP" extra. In map mode
 * it shows a Google Map with locate and search buttons. Otherwise it shows a blank layout with a
 * loading dialog and an ignored Back key. onResume wires up the map, seeds the static lastLocation
 * from the last GPS fix and calls startLocating, which listens to GPS and network and posts a
 * fallback runnable after 15 s. searchNearbyClubs turns lastLocation into a NearbyClubsTask.
 * showClubMarkers draws each result and records it by marker id for the info-window adapter. A
 * non-null searchTask means a map-mode search is pending.
 */
package com.tormezo.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import com.crashreport.session.CrashReportHandler;
import com.tormezo.R;
import com.tormezo.adapters.ClubInfoWindowAdapter;
import com.tormezo.model.ShortClub;
import com.tormezo.model2.ImagePrefix;
import com.tormezo.utils.GolfHelper;
import com.tormezo.utils.ServerApi;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MapViewActivity extends BaseSlidingMenuActivity implements
		View.OnClickListener {
	/**
	 * Maps Marker.getId() to its club. It is rebuilt only when showClubMarkers receives a
	 * non-empty list, and is shared with infoWindowAdapter.
	 */
	Map<String, ShortClub> clubsByMarkerId;
	/**
	 * A boxed Boolean that is auto-unboxed in every test. It is always set from the intent, with a
	 * default of true.
	 */
	Boolean fromMap;
	boolean fromGolferWallPost;
	/**
	 * Created only in non-map mode and dismissed in onDestroy.
	 */
	ProgressDialog loadingDialog;

	private ImageView mapImage;
	private ImageView searchImage;

	private ClubInfoWindowAdapter infoWindowAdapter;

	/**
	 * Assigned only in onResume and only in map mode. Every method that touches it relies on that.
	 */
	private GoogleMap map;
	private SupportMapFragment mapFragment;

	/**
	 * Static, so the value is shared by all instances and outlives a recreated activity.
	 */
	static Location lastLocation = null;

	private MapLocationListener locationListener = null;
	/**
	 * Holds a search started in map mode. showClubMarkers resets it to null, and onClick refuses a
	 * new search while it is set.
	 */
	private NearbyClubsTask searchTask = null;

	// flag that locationLoaded in case this activity was launched from golferwallpost
	private boolean locationLoaded = true;

	private final int initialMode = Menu.FIRST;

	ShortClub clubs[];

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		CrashReportHandler.startSession(this, getString(R.string.bugsensekeynumber));

		// Launches without the extra default to map mode.
		fromMap = getIntent().getBooleanExtra("FromMAP", true);
		fromGolferWallPost = getIntent().getBooleanExtra("FromGolferWallPost", false);
		if (fromMap) {
			// The theme is set before setContentView so it applies to the inflated views.
			super.setTheme(R.style.GSTheme);
			setContentView(R.layout.mapview);

			mapImage = (ImageView) findViewById(R.id.iv_mapimage);
			searchImage = (ImageView) findViewById(R.id.iv_searchimage);

			mapImage.setOnClickListener(this);
			searchImage.setOnClickListener(this);

			getSlidingMenu().setTouchModeAbove(2);
			
		} else {
			// A window feature must be requested before setContentView, or the platform throws.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.blankmapview);
			getSlidingMenu().setVisibility(View.GONE);

			loadingDialog = ProgressDialog.show(this, "",
					getString(R.string.general_loading), true);

		}
	}

	void setLastLocation(Location loc) {
		lastLocation = loc;
	}

	void openClubActivity(ShortClub club) {
		Intent i = new Intent(this, ClubActivity.class);
		i.putExtra("clubId", club.getClubId());
		startActivity(i);
	}

	/**
	 * Expects map to be set, which happens only in map mode. The task is cleared first so a new
	 * search is allowed even when the result is empty. An empty list leaves a bare map and keeps
	 * the previous clubsByMarkerId.
	 */
	void showClubMarkers(ArrayList<ShortClub> clubs) {
		searchTask = null; // set it to null, so we are able to search
							// again.
		map.clear(); // clear the map

		if (clubs.size() > 0) {
			clubsByMarkerId = new HashMap<String, ShortClub>();

			for (ShortClub clu : clubs) { // add markers for each of the clubs
				LatLng loc = new LatLng(clu.getLatitude(), clu.getLongitude());
				Marker marker = map.addMarker(new MarkerOptions()
						.title(clu.getName()).snippet(clu.getAddress()).position(loc)
						.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_point)));

				// Icon URL: the club's image path, a slash, the 64-pixel square prefix, then the
				// URL-encoded image name.
				String url = clu.getImagePath() + "/" + ImagePrefix.PREFIX_64_SQ.getPrefix() + GolfHelper.urlEncode(clu.getImageName());
				// The rating is stored in a static map keyed by the same marker id used for
				// clubsByMarkerId.
				ServerApi.ratingsByMarker.put(marker.getId(),  clu.getOverallRating());
				new MarkerIconTask(this, marker.getId(), marker).execute(url);

				clubsByMarkerId.put(marker.getId(), clu);
			}
			infoWindowAdapter.setClubs(clubsByMarkerId); // set clubs to
															// infoWindowAdapter

		}
	}

	/**
	 * Two nulls count as equal, while a null and a non-null value do not.
	 */
	private boolean equalsNullSafe(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}

	/**
	 * Any previous listener is removed first, so only one listener is registered at a time. Each
	 * call also shows a toast. A minimum time and distance of 0 ask both providers for every fix
	 * they produce. The runnable receives this exact listener instance and fires after 15000 ms.
	 */
	private void startLocating() {
		if (locationListener != null) {
			stopLocating();
		}

		Toast.makeText(
				this,
				getResources().getString(R.string.maps_loading),
				Toast.LENGTH_LONG).show();

		locationListener = new MapLocationListener(this);
		LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
				0, 0, locationListener);
		locationManager.requestLocationUpdates(
				LocationManager.NETWORK_PROVIDER, 0, 0, locationListener);

		new Handler().postDelayed(new LocationFallbackRunnable(this,
				locationListener), 15000);
	}

	/**
	 * Safe to call repeatedly, because a null listener makes it do nothing.
	 */
	final void stopLocating() {
		if (locationListener != null) {
			LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
			locationManager.removeUpdates(locationListener);
			locationListener = null;
		}
	}

	/**
	 * Non-map mode clears locationLoaded and does not store the task, which keeps onResume from
	 * restarting. Map mode centres the camera at zoom 10 and keeps the task in searchTask. Both
	 * pass latitude, then longitude, as decimal strings.
	 */
	final void searchNearbyClubs() {
		if (lastLocation != null) {
			if(!fromMap){
				locationLoaded = false;
				
				NearbyClubsTask task = new NearbyClubsTask(this);
				task.execute(String.valueOf(lastLocation.getLatitude()),
						String.valueOf(lastLocation.getLongitude()));
			}else{
			LatLng loc = GolfHelper.toLatLng(lastLocation);
			map.moveCamera(CameraUpdateFactory.newLatLngZoom(loc, 10));

			searchTask = new NearbyClubsTask(this);
			searchTask.execute(Double.toString(lastLocation.getLatitude()),
					Double.toString(lastLocation.getLongitude()));
			}
		} else {
			Toast.makeText(this,
					getResources().getString(R.string.error_location),
					Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Example: a fix 30 s newer from the same provider with 50 m accuracy against 20 m gives a
	 * delta of 30, which is under 200, so it returns true. The same fix at 250 m gives 230 and
	 * returns false. The cast truncates: 20.7 against 20.2 gives 0, counting as neither more nor
	 * less accurate.
	 */
	protected boolean isBetterLocation(Location location,
			Location currentBestLocation) {
		final int TIME_THRESHOLD = 1000 * 60 * 2;
		final int ACC_THRESHOLD = 200;
		if (currentBestLocation != null) {
			// Check whether the new location fix is newer or older
			long timeDelta = location.getTime() - currentBestLocation.getTime();
			boolean isSignificantlyNewer = timeDelta > TIME_THRESHOLD;
			boolean isSignificantlyOlder = timeDelta < -TIME_THRESHOLD;
			boolean isNewer = timeDelta > 0;

			if (isSignificantlyNewer) { // if it's been two minutes since the
										// current location, use the new location
				return true;
			} else if (isSignificantlyOlder) { // if the new location is more
												// than two minutes older, don't
												// use it
				return false;
			}
			int accuracyDelta = (int) (location.getAccuracy() - currentBestLocation
					.getAccuracy());
			boolean isLessAccurate = accuracyDelta > 0;
			boolean isMoreAccurate = accuracyDelta < 0;
			boolean isSignificantlyLessAccurate = accuracyDelta > ACC_THRESHOLD;
			boolean isFromSameProvider = equalsNullSafe(location.getProvider(),
					currentBestLocation.getProvider());
			if (isMoreAccurate) {
				return true; // If the new location is more accurate, use it!
			} else if (isNewer && !isLessAccurate) { // If it's newer and not
														// less accurate, keep
														// it!
				return true;
			} else if (isNewer && !isSignificantlyLessAccurate
					&& isFromSameProvider) { // Else if it's newer but only
												// slightly less accurate, and
												// it's from the same provider,
												// keep it!
				return true;
			}
			return false;
		}
		// no current best location yet, so any new location is better
		return true;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent results) {
		// Only request code 1 with RESULT_OK is handled. It passes clubName and clubID back to
		// this activity's caller and closes the map.
		switch (requestCode) {

		case 1:
			if (resultCode == RESULT_OK) {
				String clubName = results.getExtras().getString("clubName");
				String clubID = results.getExtras().getString("clubID");
				Intent intent = new Intent();
				intent.putExtra("clubName", clubName);
				intent.putExtra("clubID", clubID);
				setResult(RESULT_OK, intent);
				finish();
			}
		}
	}

	@Override
	public void onBackPressed() {
		System.out.println("onBackPressed in MapViewActivity");
		// In non-map mode, super is never called, so Back does nothing while loading.
		if (fromMap)
			finish();
		else
			return;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.iv_mapimage) {
			startLocating();

		} else if (v.getId() == R.id.iv_searchimage) {
			// The search uses the camera centre, not the device location, and only one search may
			// run at a time.
			if (searchTask == null) {
				CameraPosition pos = map.getCameraPosition();

				Toast.makeText(this,
						getResources().getString(R.string.maps_search),
						Toast.LENGTH_LONG).show();

				searchTask = new NearbyClubsTask(this);
				searchTask.execute(
						Double.toString(pos.target.latitude),
						Double.toString(pos.target.longitude));

			} else {
				Toast.makeText(
						this,
						getResources().getString(
								R.string.maps_already_loading),
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Dismissing here keeps the dialog from outliving its window.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		CrashReportHandler.startSession(this, getString(R.string.bugsensekeynumber));
		// Skips setup when launched from a wall post after a search has started, so locating does
		// not restart.
		if(fromGolferWallPost && !locationLoaded){
			return;
		}else{
			
			final LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

			if(fromMap){
				// The map, adapter and click listener are rebuilt on every resume. The adapter
				// gets clubs only after the next showClubMarkers.
				mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
				map = mapFragment.getMap();

				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				infoWindowAdapter = new ClubInfoWindowAdapter(inflater, this);
				map.setInfoWindowAdapter(infoWindowAdapter);

				map.setOnInfoWindowClickListener(new MarkerInfoClickListener(this));
			}

			// Overwrites any earlier fix with the last GPS fix, which may be null. A null value
			// only skips centring the camera.
			lastLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			if (fromMap) {
				if(lastLocation != null) {
					LatLng location = GolfHelper.toLatLng(lastLocation);
					map.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 10)); // set current location in the map

				}
			}

			startLocating(); // refresh user's location, and populate Clubs in
								// the location
		}
	}

	@Override
	protected void onStart() {
		super.onStart();

	}

}
