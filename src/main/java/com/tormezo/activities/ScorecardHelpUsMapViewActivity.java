/*
 * Satellite map screen centred on the player's last known location; Done sends the stored
 * coordinates along whichever path the launching intent flagged. onCreate reads the extras and
 * starts CourseLoadTask. onResume rebuilds the map each time from ServerApi.lastLocation and
 * starts another CourseLoadTask when that is null. onDone checks the flags in the order help-us,
 * swipe, swing-finish, feedback. The first three send the hole location through ScorecardApi;
 * feedback sends a text report through SendFeedbackTask. A static ResultCallback is told of
 * success and is cleared on close and on destroy.
 */
package com.tormezo.activities;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.tormezo.R;
import com.tormezo.ScorecardServer.CourseLoadTask;
import com.tormezo.ScorecardServer.ScorecardApi;
import com.tormezo.model.ScorecardDatabase;
import com.tormezo.utils.GolfHelper;
import com.tormezo.utils.ServerApi;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public class ScorecardHelpUsMapViewActivity extends BaseSlidingMenuActivity implements View.OnClickListener {
	private SupportMapFragment mapFragment;
	GoogleMap map;
	private Location currentLocation;
	TextView locationPointsView;
	private TextView messageView;
	Button doneButton;
	private Button cancelButton;
	private boolean showMessage;
	private String scorecardId;
	private int pageNo;

	Context context = this;
	private LatLng targetLatLng;
	com.google.android.gms.maps.model.Marker marker;
	private String courseId;
	ProgressDialog progressDialog;
	private boolean fromSwipeButton, fromSwingFinish;
	private boolean forFeedback;
	private String clubName;
	private String encryptedClubId;
	private int holeNo;
	/**
	 * latitude and longitude are not assigned in this class; whatever they hold when Done is
	 * tapped is what gets sent, 0.0 by default.
	 */
	double latitude;
	double longitude;
	/**
	 * Static, so it outlives any one instance; setListener is its only setter and clearListener
	 * nulls it.
	 */
	private static ResultCallback listener;
	private boolean fromHelpUs;

	

	public static void setListener(ResultCallback listener) {
		ScorecardHelpUsMapViewActivity.listener = listener;
	}

	/**
	 * Zooms to level 18 in satellite mode and drops a blue-dot "Player" marker; with no location
	 * it only shows an error toast.
	 */
	private void showCurrentLocation() {

		if (currentLocation!=null) {
			targetLatLng = GolfHelper.toLatLng(currentLocation);

			centerMap(targetLatLng);

			map.addMarker(new MarkerOptions().title(getString(R.string.Player))
					.position(targetLatLng)
					.icon(BitmapDescriptorFactory.fromResource(R.drawable.blue_dot)));

		} else {
			Toast.makeText(this, getResources().getString(R.string.error_location), Toast.LENGTH_LONG).show();
		}
	}

	private void centerMap(LatLng latLng) {
		map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18));

		map.setMapType(GoogleMap.MAP_TYPE_SATELLITE);

	}

	private void setMapListener() {
		map.setOnMapClickListener(new HelpUsMapClickListener(this));

	}

	/**
	 * Returns true when no location was available and a fresh CourseLoadTask was started; false
	 * means currentLocation is usable.
	 */
	private boolean requestLocationIfMissing() {

		boolean isUpdated = false;

		currentLocation=ServerApi.lastLocation;

		if (currentLocation == null) { // Waits to receive the current location

			new CourseLoadTask(this, false).execute();

			isUpdated = true;
		}
		return isUpdated;
	}

	private void clearMap() {
		if (map != null) {
			map.clear();
		}
	}

	@Override
	@SuppressLint("NewApi")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.helpusmapview);
		new CourseLoadTask(this, false).execute();
		Intent i = getIntent();
		showMessage = i.getBooleanExtra("dMsg", false);
		scorecardId = i.getStringExtra("SCORECARDID");
		// pageNo and holeNo are -1 when the extras are absent.
		pageNo = i.getIntExtra("pageNo", -1);
		courseId = i.getStringExtra("encryptedCourseId");
		fromHelpUs = i.getBooleanExtra("fromScorecardFragmentBottomHelpUs", false);
		fromSwipeButton = i.getBooleanExtra("fromScorecardFragmentSwipeBtn", false);
		fromSwingFinish = i.getBooleanExtra("fromScorecardFragmentSwingFinish", false);
		forFeedback = i.getBooleanExtra("forFeedback", false);
		clubName = i.getStringExtra("clubName");
		encryptedClubId = i.getStringExtra("encryptedClubId");
		holeNo = i.getIntExtra("holeNo", -1);
		getSlidingMenu().setTouchModeAbove(2);
		initViews();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		clearListener();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume; initMap clears the map first so markers do not pile up.
		initMap();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	synchronized private void initViews() {
		locationPointsView = (TextView) findViewById(R.id.locationPointsTV);
		doneButton = (Button) findViewById(R.id.doneBtn);
		cancelButton = (Button) findViewById(R.id.cancelBtn);
		messageView = (TextView) findViewById(R.id.msgTV);

		doneButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);

		if (showMessage) {
			messageView.setText(getString(R.string.scorecard_step3_helpusmsg));
			messageView.setVisibility(View.VISIBLE);
		} else {
			messageView.setVisibility(View.GONE);
		}

	}

	private void initMap() {
		clearMap();

		mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
		map = mapFragment.getMap();

		// Request for location updation if first time or updates are erased
		if(!requestLocationIfMissing()) {
			showCurrentLocation();
		}
		else
		{
			Toast.makeText(this, getString(R.string.location_is_still_search_msg), Toast.LENGTH_SHORT).show();
		}

		// The tap listener is installed only when a location is known, so taps do nothing while
		// the location is still being searched.
		if(currentLocation!=null)
		{
			setMapListener();
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.doneBtn:
			onDone();
			break;

		case R.id.cancelBtn:
			closeScreen();
			break;
		}

	}

	/**
	 * Only the first set flag is used; if none is set, Done does nothing and the screen stays
	 * open.
	 */
	@SuppressWarnings("static-access")
	private void onDone() {
		if (fromHelpUs) {
			submitHoleLocation();
		} else if (fromSwipeButton) {
			submitSwipeLocation();
		} else if (fromSwingFinish) {
			submitSwingLocation();
		} else if (forFeedback) {
			reportInaccurateLocation();
		}
	}

	final void closeScreen() {
		clearListener();
		finish();
	}

	/**
	 * The "hasCourseHoleUpdateAtServer" preference is set to false with a synchronous commit
	 * before sending. The local fromHelpUs shadows the field and is always true.
	 */
	private void submitHoleLocation() {
		boolean fromHelpUs = true;
		SharedPreferences mysettings = this.getSharedPreferences("courseHole", Context.MODE_PRIVATE);
		mysettings.edit().putBoolean("hasCourseHoleUpdateAtServer", false).commit();
		ScorecardApi.sendHoleLocation(String.valueOf(latitude), String.valueOf(longitude), 0, scorecardId, pageNo, context, courseId);
		notifyResult(fromHelpUs);
		closeScreen();

	}

	/**
	 * Uses the previous page: for pageNo 5, both the send and the database update target page 4.
	 * No preference change or callback happens on this path.
	 */
	private void submitSwipeLocation() {

		ScorecardDatabase db = ScorecardDatabase.getInstance(context);
		ScorecardApi.sendHoleLocation(String.valueOf(latitude), String.valueOf(longitude), 0, scorecardId, pageNo - 1, context, courseId);
		ScorecardApi.updateHoleInDatabase(context, scorecardId, pageNo - 1, 1, 0, db);

		closeScreen();

	}

	/**
	 * Same as submitHoleLocation, plus a database update for the current page.
	 */
	private void submitSwingLocation() {
		SharedPreferences mysettings = this.getSharedPreferences("courseHole", Context.MODE_PRIVATE);
		mysettings.edit().putBoolean("hasCourseHoleUpdateAtServer", false).commit();
		ScorecardApi.sendHoleLocation(latitude + "", longitude + "", 0, scorecardId, pageNo, context, courseId);
		ScorecardDatabase db = ScorecardDatabase.getInstance(context);
		ScorecardApi.updateHoleInDatabase(context, scorecardId, pageNo, 1, 0, db);
		notifyResult(true);
		closeScreen();
	}

	/**
	 * Does nothing when no callback is registered.
	 */
	final void notifyResult(boolean issucessfull) {
		if (listener != null) {
			listener.onResult(issucessfull);
		}
	}



	private void clearListener() {
		if (listener != null) {
			setListener(null);
		}
	}

	/**
	 * Builds a one-line report with club name, ids, hole number and coordinates, and passes it as
	 * the first argument with an empty second one. The loading dialog is not dismissed here.
	 */
	private void reportInaccurateLocation() {

		progressDialog = ProgressDialog.show(context, "", getString(R.string.general_loading), true);
		StringBuilder sb = new StringBuilder();
		sb.append("Innaccurate hole location for Club Name <");
		sb.append(new StringBuilder(clubName + " >").toString());
		sb.append("Club_Id < "+encryptedClubId+" >");
		sb.append("at course_Id <" + courseId + " >");
		sb.append(" on hole ");
		sb.append("<" + holeNo + ">");
		sb.append(" Latitude = " + latitude);
		sb.append(" Longitude = " + longitude);
		new SendFeedbackTask(this, sb.toString()).execute(sb.toString(), "");
	}
}
