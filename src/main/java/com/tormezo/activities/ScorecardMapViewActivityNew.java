/*
 * Shows a satellite map for one hole of a scorecard, with the player's cached position, the hole
 * pin and the recorded shots, each link labelled with its distance in yards. onCreate reads the
 * hole, scorecard and course from the intent, loads the shots from ScorecardDatabase and registers
 * for GPS callbacks. onResume and the refresh button then call refreshMap, which wipes every
 * overlay and redraws from ServerApi.lastLocation and ServerApi.holeCache. When no location is
 * cached, a CourseLoadTask is started and the redraw waits for onResult or the first
 * onLocationUpdate. The GPS toggle (followGps) chooses between the player-to-hole line alone and
 * that line plus the shot path.
 */
package com.tormezo.activities;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.tormezo.R;
import com.tormezo.ScorecardServer.CourseLoadTask;
import com.tormezo.ScorecardServer.ScorecardApi;
import com.tormezo.app.AppFonts;
import com.tormezo.model2.MapPoint;
import com.tormezo.location.GPSTracker;
import com.tormezo.location.LocationCallback;
import com.tormezo.model.Hole;
import com.tormezo.model.ScorecardDatabase;
import com.tormezo.model.ScorecardShot;
import com.tormezo.model.VincentyDistance;
import com.tormezo.utils.GolfHelper;
import com.tormezo.utils.ServerApi;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click listener, as the ResultCallback for loads and the help-us screen, and as
 * the GPS tracker's callback.
 */
public class ScorecardMapViewActivityNew extends BaseSlidingMenuActivity
		implements View.OnClickListener, ResultCallback, LocationCallback {
    private String scorecardId;
    private boolean isFromEdit;
    private TextView messageView;
    private Button gpsButton, refreshButton;
    private Button doneButton;
    private Button swingButton;
    private Button scorecardButton;
    private String encryptedCourseId = null;
    private ToggleButton gpsToggle;
    /**
     * Mirrors the GPS toggle; when false, showLocation also draws every shot and map taps are no
     * longer handled.
     */
    private boolean followGps = true;
    Context context = this;
    private int holeNo;
    private ProgressDialog progressDialog;
    /**
     * True only after showLocation has drawn the hole marker and line. It decides whether tapping
     * the message sends feedback or opens the help-us screen, and whether loadHoleCoordinates
     * still needs to add a hole marker.
     */
    private boolean hasLocation;
    /**
     * Snapshot of ServerApi.lastLocation, taken each time requestLocationIfMissing runs.
     */
    private Location lastLocation;
    private ImageView postGolferWallButton;
    private Button clubWallButton;
    private String courseName;
    private List<ScorecardShot> shots;
    private Button helpButton;
    private Boolean firstLoad = true;
    Marker holeMarker;
    LatLng currentLatLng;
    Polyline holeLine;
    Marker holeDistanceMarker;
    Polyline swingLine1;
    Polyline swingLine2;
    Marker swingDistanceMarker1;
    Marker swingDistanceMarker2;
	ResultCallback resultListener;
	GoogleMap googleMap;
	private SupportMapFragment mapFragment;
	/**
	 * Kept as strings; the literal text "null" is treated the same as a Java null, meaning the
	 * hole has no coordinates.
	 */
	String holeLatitude;
	String holeLongitude;
	/**
	 * Adding 0.5 before the int cast rounds to the nearest pixel; for example, 14dp at density
	 * 2.625 gives 36.75, plus 0.5 is 37.25, so 37px.
	 */
	public static int dpToPx(Context c, int dp) {
        float d = c.getResources().getDisplayMetrics().density;
        return (int) ((dp * d) + 0.5f);
    }
 
	/**
	 * The icon comes from MapPoint.fromId(holeNo). The returned marker is not kept, so only a full
	 * clearMap removes it.
	 */
	private void addHoleMarker(double lat, double lng){
		googleMap.addMarker(new MarkerOptions()
		.title(getString(R.string.scorecard_hole))
		.position(new LatLng(lat, lng))
		.icon(BitmapDescriptorFactory.fromResource(MapPoint.fromId(holeNo).getImageRes()))
		);
	}
	/**
	 * The distance is converted from km to yards (1 km = 1093.61 yd) and rounded to 2 decimals. A
	 * number of 0 fills the first line and marker fields; any other number fills the second pair.
	 */
	void drawSwingLine(double startLat, double startLng, double endLat, double endLng, int number){
		double distance = VincentyDistance.distanceKm(startLat, startLng, endLat, endLng) * 1093.61;
		distance = GolfHelper.roundToScale(2, distance);
		Bitmap bitmap = createDistanceBitmap(R.drawable.map_distance_text, distance + " yd");
        // The label sits at the plain average of the two latitudes and the two longitudes.
        LatLng latLng = new LatLng((startLat + endLat)/2, (startLng + endLng)/2);
		MarkerOptions mp = new MarkerOptions()
		.icon(BitmapDescriptorFactory.fromBitmap(bitmap))
		.position(latLng);
		if(number == 0){
			swingLine1 = googleMap.addPolyline(new PolylineOptions()
			.add(new LatLng(startLat, startLng), new LatLng(endLat, endLng))
			.width(3.0F)
			.color(Color.WHITE)
			.geodesic(true)
			);
			swingDistanceMarker1 = googleMap.addMarker(mp);
		}else{
			swingLine2 = googleMap.addPolyline(new PolylineOptions()
			.add(new LatLng(startLat, startLng), new LatLng(endLat, endLng))
			.width(3.0F)
			.color(Color.WHITE)
			.geodesic(true)
			);
			swingDistanceMarker2 = googleMap.addMarker(mp);
		}
	}
	
	/**
	 * holeLine and holeDistanceMarker are overwritten on every call, so after several calls they
	 * refer only to the last line drawn. Earlier lines stay on the map until it is cleared.
	 */
	private void drawHoleLine(double startLat, double startLng, double endLat, double endLng, String label){
		double distance = VincentyDistance.distanceKm(startLat, startLng, endLat, endLng) * 1093.61;
		distance = GolfHelper.roundToScale(2, distance);
		System.out.println("distance = " + distance);
		holeLine = googleMap.addPolyline(new PolylineOptions()
		.add(new LatLng(startLat, startLng), new LatLng(endLat, endLng))
		.width(3.0F)
		.color(Color.WHITE)
		.geodesic(true)
		);
        Bitmap bitmap = createDistanceBitmap(R.drawable.map_distance_text, distance + " yd");

        LatLng latLng = new LatLng((startLat + endLat)/2, (startLng + endLng)/2);
        MarkerOptions mp = new MarkerOptions()
		.icon(BitmapDescriptorFactory.fromBitmap(bitmap))
		.position(latLng);
        holeDistanceMarker = googleMap.addMarker(mp);
	}

	
	private void centerMap(LatLng latLng){
    	// Zoom level 18; the satellite map type is set again on every centering.
    	googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18));
		googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
	}
	private void addSwingMarkers(double holeLat, double holeLng){
		if(shots == null || shots.size() == 0) return;
		//places the markers at each swing
		int size = shots.size();
		for (int i = 0; i < size; i++) {
			// With a single shot, only the title resource differs; that shot is joined straight to
			// the hole, and continue skips the general branches.
			if(size == 1){
				double lat = shots.get(i).getLatitude();
				double lng = shots.get(i).getLongitude();
				googleMap.addMarker(new MarkerOptions()
				.title(getString(R.string.swing1))
				.position(new LatLng(lat, lng))
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.gps_gpsswing))
				);
                drawHoleLine(lat, lng, holeLat, holeLng, getString(R.string.swingbtn) + (i + 1));
				continue;
			}
			if(size - 1 == i){
				double lat = shots.get(i).getLatitude();
				double lng = shots.get(i).getLongitude();
				googleMap.addMarker(new MarkerOptions()
				.title(getString(R.string.swingbtn) + Integer.toString(i + 1))
				.position(new LatLng(lat, lng))
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.gps_gpsswing))
				);
                drawHoleLine(lat, lng, holeLat, holeLng, getString(R.string.swingbtn) + (i + 1));
			}else{
				double lat1 = shots.get(i).getLatitude();
				double lng1 = shots.get(i).getLongitude();
				double lat2 = shots.get(i + 1).getLatitude();
				double lng2 = shots.get(i + 1).getLongitude();
				googleMap.addMarker(new MarkerOptions()
				.title(getString(R.string.swingbtn) + Integer.toString(i + 1))
				.position(new LatLng(lat1, lng1))
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.gps_gpsswing))
				);
				drawHoleLine(lat1, lng1, lat2, lng2, getString(R.string.swingbtn) + (i + 1));
			}
		}
	}
	
	private void addPlayerMarker(LatLng latLng){
		googleMap.addMarker(new MarkerOptions()
		.title(getString(R.string.Player))
		.position(latLng)
		.icon(BitmapDescriptorFactory.fromResource(R.drawable.gps_golfer))
		);
	}
	
	/**
	 * Must run after setContentView, because every view is looked up by id. gpsButton gets no
	 * click listener here; it is only passed to setButtonAlphas.
	 */
	private synchronized void initViews() {
		refreshButton = (Button) findViewById(R.id.refreshBtn);
		gpsToggle = (ToggleButton)findViewById(R.id.toggleGPSBtn);
		gpsButton = (Button) findViewById(R.id.gpsBtn);
		doneButton = (Button)findViewById(R.id.doneBtn);
		swingButton = (Button)findViewById(R.id.swingBtn);
		scorecardButton = (Button)findViewById(R.id.scorecardBtn);
		helpButton = (Button)findViewById(R.id.btn_helpicon);
		postGolferWallButton = (ImageView)findViewById(R.id.postGolferWallBtn);
		clubWallButton = (Button)findViewById(R.id.clubWallBtn);
		messageView = (TextView)findViewById(R.id.msgTV);
		messageView.setOnClickListener(this);
		doneButton.setOnClickListener(this);
		scorecardButton.setOnClickListener(this);
		swingButton.setOnClickListener(this);
		postGolferWallButton.setOnClickListener(this);
		helpButton.setOnClickListener(this);
		clubWallButton.setOnClickListener(this);
		gpsToggle.setOnClickListener(this);
		refreshButton.setOnClickListener(this);
		helpButton.setVisibility(View.VISIBLE);
		GolfHelper.setButtonAlphas(gpsButton, doneButton, swingButton, scorecardButton);
	}
	
	/**
	 * Looks up holeNo in the shared hole cache and returns early if the cache is empty.
	 * Coordinates are stored only when neither is the text "null". A marker is added only while
	 * hasLocation is false, since a successful showLocation has already drawn one. Non-numeric
	 * text would make Double.parseDouble throw.
	 */
	private void loadHoleCoordinates(){
		if(ServerApi.holeCache.size() == 0) return;
		ArrayList<Hole> holeList = ServerApi.holeCache;
		final int index = ServerApi.indexOfId(holeList, holeNo);
		if(index != -1){
			String lat = holeList.get(index).getHoleLatitude();
			String lng = holeList.get(index).getHoleLongitude();
			if(!lat.equals("null") && !lng.equals("null")){
				holeLatitude = lat;
				holeLongitude = lng;
				if(!hasLocation)
					addHoleMarker(Double.parseDouble(lat), Double.parseDouble(lng));
			}
		}
	}

	private void loadShots() {
		// The database numbers holes from zero, so hole 1 is read as index 0.
		shots = ScorecardDatabase.getInstance(this).loadSwings(holeNo - 1, scorecardId);
	}
	
	/**
	 * Overlays are cleared before the map is fetched again, and showLocation runs before
	 * loadHoleCoordinates so that hasLocation reflects the current draw. While a location is still
	 * awaited, only a toast is shown and mapInitialized stays unchanged, so a later callback can
	 * trigger the redraw.
	 */
	private void refreshMap(){
		clearMap();
		mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
		googleMap = mapFragment.getMap();
		final boolean shouldWait = requestLocationIfMissing();
		if(!shouldWait){
			// Set so the first GPS callback does not redraw a map that has just been drawn.
			mapInitialized = true;
			showLocation();
			loadHoleCoordinates();
		}else
			Toast.makeText(this, getString(R.string.location_is_still_search_msg), Toast.LENGTH_SHORT).show();
		// Map taps are handled only once a location is known.
		if(lastLocation != null)
			setMapListener();
	}
	
	private void clearMap(){
		if(googleMap != null)
			googleMap.clear();
	}
	/**
	 * Returns true, and starts a CourseLoadTask, when no location is cached yet; callers then skip
	 * drawing.
	 */
	private boolean requestLocationIfMissing(){
		boolean shouldWait = false;
		lastLocation = ServerApi.lastLocation;
		if(lastLocation == null){
			new CourseLoadTask(this, false).execute();
			shouldWait = true;
		}
		return shouldWait;
	}
	
	/**
	 * Order of drawing: camera, player marker, then the hole. If the hole is unknown, only the
	 * last shot is marked and the message asks the user to send the location. Otherwise the
	 * player-to-hole line is drawn and the shot path is added only when not following GPS.
	 */
	private void showLocation(){
		if (lastLocation != null) {
			currentLatLng = GolfHelper.toLatLng(lastLocation);
			centerMap(currentLatLng);
			addPlayerMarker(currentLatLng);
			if(holeLatitude == null || holeLongitude == null){
				showLastSwingMarker();
				hasLocation = false;
                messageView.setText(getString(R.string.score_gps_sendlocationmsg));
				return;
			}
			if(holeLatitude.equals("null") || holeLongitude.equals("null")){
				showLastSwingMarker();
				hasLocation = false;
                messageView.setText(getString(R.string.score_gps_sendlocationmsg));
				return;
			}
			double lat = Double.parseDouble(holeLatitude);
			double lng = Double.parseDouble(holeLongitude);
			addHoleMarker(lat, lng);
			drawHoleLine(lastLocation.getLatitude(), lastLocation.getLongitude(), lat, lng, "Hole");
			if(!followGps)
				addSwingMarkers(lat, lng);
			messageView.setText(getString(R.string.score_gps_feedbackmsg));
			hasLocation = true;
		} else {
			Toast.makeText(this, getResources().getString(R.string.error_location), Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * The title uses the shot's own stored number rather than its position in the list.
	 */
	private void showLastSwingMarker(){//if there's no hole coordinate yet, just put the marker of the shot
		if(shots.size() == 0) return;
		int size = shots.size();
		ScorecardShot shot = shots.get(size - 1);
		int position = shot.getShotNumber();
		double lat = shot.getLatitude();
		double lng = shot.getLongitude();
		googleMap.addMarker(new MarkerOptions()
		.title(getString(R.string.swingbtn) + Integer.toString(position))
		.position(new LatLng(lat, lng))
		.icon(BitmapDescriptorFactory.fromResource(R.drawable.gps_gpsswing))
		);
	}

	private void setMapListener(){
		googleMap.setOnMapClickListener(new MapPointSelectListener(this));
	}
	public Bitmap createDistanceBitmap(int bitmapResource, String pText){
        // Decoded resources may be immutable, and a Canvas needs a mutable bitmap, so the image is
        // copied as ARGB_8888 before drawing on it.
        Bitmap myBitmap = BitmapFactory.decodeResource(getResources(), bitmapResource).copy(Bitmap.Config.ARGB_8888, true);// Copy of actual bitmap image.

        // Configure paint
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setTypeface(AppFonts.arialBold);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(dpToPx(this, 14)); // 14dp

        // Configure canvas
        Rect mTextBoundsRect = new Rect();
        paint.getTextBounds(pText, 0, pText.length(), mTextBoundsRect);

        Canvas canvas = new Canvas(myBitmap);

        // Set the right text size does not exceed the image
        if (mTextBoundsRect.width() >= (canvas.getWidth() - 4))
            paint.setTextSize(dpToPx(this, 11));

        int mXPos = (canvas.getWidth() / 2) - 2; // -2 is for regulating the x position offset

        // Subtracting half of (descent + ascent) centres the glyphs vertically, because ascent is
        // negative. For example, with height 40, ascent -13 and descent 4: 20 - (-9/2) = 24.5,
        // which truncates to 24.
        int mYPos = (int) ((canvas.getHeight() / 2) - ((paint.descent() + paint.ascent()) / 2)) ;
        canvas.drawText(pText, mXPos, mYPos, paint);
        return myBitmap;
    }
	/**
	 * Reset in onDestroy so that a new instance waits for the first location callback again.
	 */
	boolean mapInitialized = false;
	@Override
	public void onResult(boolean success) {
		if(success)
			refreshMap();
	}

	@Override
	public void onLocationUpdate(boolean success) {
		if(!mapInitialized){
			mapInitialized = true;
			refreshMap();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_helpicon:
			if(GolfHelper.helpScreenClosed) {
				GolfHelper.helpScreenClosed = false;
				GolfHelper.showHelp(this);
			}
			break;
		// Turning the toggle off stops following GPS, hides refresh and drops map taps. After
		// either change, the overlays are redrawn with the map instance already held.
		case R.id.toggleGPSBtn:
			if(!gpsToggle.isChecked()){
				followGps = false;
				refreshButton.setVisibility(View.GONE);
				googleMap.setOnMapClickListener(null);
			}else{
				refreshButton.setVisibility(View.VISIBLE);
				followGps = true;
				if(lastLocation != null)
					setMapListener();
			}
			final boolean shouldWait = requestLocationIfMissing();
			if(!shouldWait){
				clearMap();
				showLocation();
			}
			break;
		case R.id.refreshBtn:
			refreshMap();
			break;
		case R.id.clubWallBtn:
			// The button is disabled for the duration of the call to block repeated taps.
			clubWallButton.setEnabled(false);
			GolfHelper.openClubWallByName(this, courseName);
			clubWallButton.setEnabled(true);
			break;
		// When the hole is drawn, tapping sends feedback. Otherwise it opens the help-us screen
		// only when the hole is absent from the cache or both of its coordinates are "null". An
		// empty cache does nothing.
		case R.id.msgTV:
			if(hasLocation){
				ScorecardHelpUsMapViewActivity.setListener(this);
				ScorecardApi.sendFeedback(context, scorecardId, holeNo - 1, encryptedCourseId, holeNo);
			}else{
				if(ServerApi.holeCache.size() == 0) return;//do nothing if the coordinates aren't loaded yet
				ArrayList<Hole> holeList = ServerApi.holeCache;
				final int index = ServerApi.indexOfId(holeList, holeNo);
				if(index != -1){
					final String lat = holeList.get(index).getHoleLatitude();
					final String lng = holeList.get(index).getHoleLongitude();
					if(lat.equals("null") && lng.equals("null")){
						ScorecardHelpUsMapViewActivity.setListener(this);//helpus activity
						ScorecardApi.openHelpUs(this, scorecardId, holeNo - 1, encryptedCourseId, holeNo, false);
					}
				}else{
					ScorecardHelpUsMapViewActivity.setListener(this);//helpus activity
					ScorecardApi.openHelpUs(this, scorecardId, holeNo - 1, encryptedCourseId, holeNo, false);
				}
			}
			break;
		case R.id.doneBtn:
			// The button itself is passed to submitScorecard after being disabled here.
			doneButton.setEnabled(false);
			ScorecardApi.submitScorecard(this, scorecardId, doneButton);
			ServerApi.restartScorecards(scorecardId, this);
			break;
		case R.id.swingBtn:
			swingButton.setEnabled(false);
			// Forwards the same scorecard, course and hole extras. The no-animation flag and
			// overridePendingTransition(0, 0) together suppress the transition, and finish removes
			// this screen from the stack.
			Intent intent = new Intent(this, ScorecardSwing.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION); //this, remove the animation when you go to the other activity
			intent.putExtra("SCORECARDID", scorecardId);
			intent.putExtra("isFromEdit", isFromEdit);
			intent.putExtra("encryptedCourseId", encryptedCourseId);
			intent.putExtra("holeNo", holeNo);
			intent.putExtra("courseName", courseName);
			startActivity(intent);
			overridePendingTransition(0, 0);//this too
			finish();
			swingButton.setEnabled(true);
			break;
		case R.id.scorecardBtn:
			finish();
			break;
		case R.id.postGolferWallBtn:
			postGolferWallButton.setEnabled(false);
			GolfHelper.openGolferWallPost(this, courseName);
			postGolferWallButton.setEnabled(true);
			break;
		default:
			break;
		}
	}

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		com.crashreport.session.CrashReportHandler.startSession(this, getString(R.string.bugsensekeynumber));
		setContentView(R.layout.scorecardmapview);
		new CourseLoadTask(this, false).execute();
		getSlidingMenu().setTouchModeAbove(2);
		initViews();
		resultListener = this;
		Intent i = getIntent();
		holeLatitude = i.getStringExtra("langHole");
		holeLongitude = i.getStringExtra("longHole");
		scorecardId = i.getStringExtra("SCORECARDID");
		isFromEdit = i.getBooleanExtra("isFromEdit", false);
		holeNo = i.getIntExtra("holeNo", 1);
		encryptedCourseId = i.getStringExtra("encryptedCourseId");
		courseName = i.getStringExtra("courseName");
		Toast.makeText(this, new StringBuilder(getString(R.string.holenumber_msg)).append(holeNo).toString(), Toast.LENGTH_LONG).show();
		GPSTracker.setCallback(this);
		if(ServerApi.currentCourse == null){
			ScorecardApi.loadCourse(this, encryptedCourseId);
			messageView.setVisibility(View.GONE);
		}else
			messageView.setVisibility(View.VISIBLE);
		loadShots();
	}

	@Override
	public void onDestroy() {
		// Clearing the GPS callback stops the tracker from calling into this destroyed activity.
		super.onDestroy();
		if(progressDialog != null)
			progressDialog.dismiss();
		GPSTracker.clearCallback();
		mapInitialized = false;
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		// Redraws every time the screen returns, picking up any location cached in the meantime.
		super.onResume();
		refreshMap();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}
}
