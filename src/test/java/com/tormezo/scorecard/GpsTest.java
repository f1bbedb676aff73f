/*
 * Drives the scorecard's swing list, hole map and help screens under Robolectric, reusing a
 * ScorecardTest instance for its backend, database and helpers. Each test stores data on the
 * backend through sc, opens hole entry with sc.holes, moves the device with at(), clicks views,
 * then checks rows, map drawings, toasts and what reached the backend. The map is read back as
 * text: drawn() lists titled markers and lines, and shows() matches distance labels drawn as
 * bitmaps. reset() clears static state in ServerApi, GolfHelper and GPSTracker before and after
 * every test, so no course, location or callback carries over.
 */
package com.tormezo.scorecard;

import static com.tormezo.scorecard.ScorecardTest.row;
import static com.tormezo.scorecard.ScorecardTest.text;
import static com.tormezo.scorecard.ScorecardTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;
import com.tormezo.R;
import com.tormezo.Screens;
import com.tormezo.activities.ClubActivity;
import com.tormezo.activities.ScorecardMapViewActivityNew;
import com.tormezo.activities.ScorecardStepA;
import com.tormezo.activities.ScorecardSwing;
import com.tormezo.activities.ScorecardsActivity;
import com.tormezo.adapters.FragmentListPagerAdapter;
import com.tormezo.backend.Req;
import com.tormezo.helpusscreen.GPSHelpUs;
import com.tormezo.helpusscreen.SwingHelpUs;
import com.tormezo.helpusscreen.TeeTimeHelpUs;
import com.tormezo.location.GPSTracker;
import com.tormezo.utils.GolfHelper;
import com.tormezo.utils.ServerApi;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Locale;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The scorecard's GPS screens, with the device's position from Robolectric's location manager (read by the app's GPSTracker). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GpsTest {

	/**
	 * The runner does not run this instance; its start and stop are called from this class's own
	 * setup and teardown, and it supplies store, db, stored(), holes() and the waits.
	 */
	final ScorecardTest sc = new ScorecardTest();
	final Application app = RuntimeEnvironment.getApplication();
	/**
	 * The swing screen opened by swingPage, kept so a test can press that screen's own Done
	 * button.
	 */
	Activity screen;

	@Before
	public void start() throws Exception {
		// The backend is up and the database empty before reset runs, so both are in place for
		// every test below.
		sc.start();
		reset();
	}

	@After
	public void stop() throws Exception {
		// sc.stop drains the looper and background tasks before the backend stops; reset runs
		// afterwards so state those tasks set is cleared too.
		sc.stop();
		reset();
	}

	/**
	 * These static fields are read and written across activities; left set, they would carry a
	 * course, hole cache, selected index, location or tracker callback into the next test.
	 */
	static void reset() {
		ServerApi.lastLocation = null;
		ServerApi.isSyncing = false;
		ServerApi.currentCourse = null;
		ServerApi.holeCache = null;
		ServerApi.selectedIndex = -1;
		GolfHelper.helpScreenClosed = true;
		GPSTracker.clearCallback();
	}

	/** Swings at the golfer's position with club and drop, listed with their distances; one deleted, the hole finished; Done sends them. */
	@Test
	public void swings() throws Exception {
		// A scorecard played the day before today with no scores, on course co1, whose hole 1
		// green is at 37.4045,127.1105 as holeMap shows.
		String id = sc.stored(-1, -1).getString("id");
		View page = swingPage(id);
		ListView rows = page.findViewById(android.R.id.list);
		// Every swing is at longitude 127.1105, the green's, so each distance comes from the
		// latitude difference alone.
		swing(page, 37.4013, R.id.golfClubbtn1, false);
		swing(page, 37.4025, R.id.golfClubbtn11, false);
		swing(page, 37.4040, R.id.golfClubbtn15, true);
		// A row's distance runs to the next swing: 37.4013 to 37.4025 is 0.0012 degrees, about 133
		// m or 145.65 yd. Row 2 reads DROP because the swing after it was a drop, and the last row
		// shows N/A because no swing follows it.
		assertEquals("SWING #1 1W 145.65 yd", rowText(rows, 0));
		assertEquals("SWING #2 7I DROP", rowText(rows, 1));
		assertEquals("SWING #3 PW N/A", rowText(rows, 2));
		// The adapter builds the row view fresh, so the click reaches its button without a layout
		// pass.
		rows.getAdapter().getView(1, null, rows).findViewById(R.id.deleteBtn).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.deleteSwingbtn).performClick();
		Screens.idle();
		// With swing 2 gone, swing 1 is followed by the drop swing, so its row now reads DROP and
		// the numbering closes up.
		assertEquals("SWING #1 1W DROP", rowText(rows, 0));
		assertEquals(2, rows.getAdapter().getCount());
		assertEquals("Start swing 3", text(page, R.id.startSwingBtn));
		// Finishing the hole gives the last swing its distance to the green: 37.4040 to 37.4045 is
		// about 55.5 m, or 60.69 yd.
		page.findViewById(R.id.swingFinishBtn).performClick();
		assertEquals("SWING #2 PW 60.69 yd", rowText(rows, 1));
		screen.findViewById(R.id.doneBtn).performClick();
		assertTrue(Screens.follow(screen) instanceof ScorecardsActivity);
		// Done only starts the upload, so both swing records and hole 1's swingFinished flag must
		// reach the backend before anything is checked.
		waitFor(() -> sc.store.list("swings").size() == 2 && sc.store.byId("scorecards", id).optJSONArray("swingFinished").optBoolean(0));
		// Hole, club code, latitude and drop of the two swings left, in the store's order; the
		// deleted swing never reaches the backend.
		assertEquals("1 4 37.4013 false|1 3 37.404 true|", sent(id));
		assertEquals(2, sc.db.loadSwingsByScorecard(id).size());
	}

	/** Swings opened on hole 2: each hole's page lists that hole's swings, also after the device is turned. */
	@Test
	public void swingPagesByHole() throws Exception {
		String id = sc.stored(-1, -1).getString("id");
		// One swing on hole 1 with club code 4 and one on hole 2 with code 9, added to the backend
		// directly rather than through the screen.
		for (Object[] s : new Object[][] {{1, 37.4013, 4}, {2, 37.4025, 9}})
			sc.store.add("swings", "sw", Req.obj("encryptedScorecardId", id, "hole", s[0], "latitude", s[1], "longitude", 127.1105,
					"dropFlag", false, "golfClubTypeCode", s[2], "index", 0, "epochTime", "1", "error", null, "misc", null));
		ScorecardStepA holes = sc.holes(id);
		// The first argument is the zero-based hole, as in holeMap, so this waits until hole 2's
		// swing is in the database.
		waitFor(() -> sc.db.loadSwings(1, id).size() == 1);
		holes.findViewById(R.id.tv_hole2).performClick();
		Screens.idle();
		holes.findViewById(R.id.swingBtn).performClick();
		// The intent carries the open hole; building the activity from it gives a controller that
		// recreate() can use.
		ActivityController<ScorecardSwing> swing = Robolectric.buildActivity(ScorecardSwing.class, shadowOf(holes).getNextStartedActivity()).setup();
		for (int turn = 0; turn < 2; turn++) {
			// The second pass recreates the activity, as a rotation would, and the same rows must
			// come back.
			if (turn == 1) swing.recreate();
			ScorecardTest.layout(swing.get());
			Screens.idle();
			ViewGroup pager = swing.get().findViewById(R.id.swingViewPager);
			View[] pages = new View[pager.getChildCount()];
			for (int i = 0; i < pages.length; i++) pages[i] = pager.getChildAt(i);
			// Child order in the pager need not match page order, so pages are sorted by their
			// left edge after layout.
			Arrays.sort(pages, Comparator.comparingInt(View::getLeft));
			// Each hole's page numbers its own swings from 1 and shows N/A, since no swing
			// follows.
			assertEquals("SWING #1 1W N/A|SWING #1 7I N/A", rowText(pages[0].findViewById(android.R.id.list), 0) + "|"
					+ rowText(pages[1].findViewById(android.R.id.list), 0));
		}
	}

	/** Start swing before the device knows its position: it says it is still searching, and keeps nothing. */
	@Test
	public void swingWithoutLocation() throws Exception {
		String id = sc.stored(-1, -1).getString("id");
		View page = swingPage(id);
		page.findViewById(R.id.golfClubbtn1).performClick();
		page.findViewById(R.id.startSwingBtn).performClick();
		// No fix was simulated, so the start is refused with this toast.
		waitFor(() -> app.getString(R.string.location_is_still_search_msg).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, sc.db.loadSwingsByScorecard(id).size());
		// The button still offers swing 1, so the counter did not move.
		assertEquals("Start swing 1", text(page, R.id.startSwingBtn));
	}

	/** A swing delete that is closed keeps the swing. */
	@Test
	public void cancelledSwingDelete() throws Exception {
		String id = sc.stored(-1, -1).getString("id");
		View page = swingPage(id);
		ListView rows = page.findViewById(android.R.id.list);
		swing(page, 37.4013, R.id.golfClubbtn1, false);
		rows.getAdapter().getView(0, null, rows).findViewById(R.id.deleteBtn).performClick();
		Dialog ask = ShadowDialog.getLatestDialog();
		// The close button dismisses the question without deleting.
		ask.findViewById(R.id.closeBtn).performClick();
		Screens.idle();
		assertFalse(ask.isShowing());
		assertEquals("SWING #1 1W N/A", rowText(rows, 0));
		assertEquals(1, sc.db.loadSwingsByScorecard(id).size());
	}

	/** The hole map: golfer, green and the line between with its distance; with GPS off the swings; a tap sets the target point and its routes. */
	@Test
	public void holeMap() throws Exception {
		String id = sc.stored(-1, -1).getString("id");
		// Both swings are on hole 1: index 1 at 37.4013, index 0 at 37.4025.
		for (Object[] s : new Object[][] {{1, 37.4013, 4}, {0, 37.4025, 9}})
			sc.store.add("swings", "sw", Req.obj("encryptedScorecardId", id, "hole", 1, "latitude", s[1], "longitude", 127.1105,
					"dropFlag", false, "golfClubTypeCode", s[2], "index", s[0], "epochTime", "1", "error", null, "misc", null));
		ScorecardStepA holes = sc.holes(id);
		// Locally hole 1 is index 0; the map needs these swings in the database before it opens.
		waitFor(() -> sc.db.loadSwings(0, id).size() == 2);
		holes.findViewById(R.id.gpsBtn).performClick();
		ScorecardMapViewActivityNew map = (ScorecardMapViewActivityNew) Screens.follow(holes);
		GoogleMap gm = map(map);
		at(37.4030, 127.1110);
		// Player to green is 0.0015 degrees of latitude and 0.0005 of longitude, about 172 m,
		// which gives the 188.39 yd label.
		assertEquals("Player 37.4030,127.1110|Hole 37.4045,127.1105|line 37.4030,127.1110 37.4045,127.1105|", drawn(gm));
		assertTrue(shows(map, "188.39 yd"));
		assertEquals(map.getString(R.string.score_gps_feedbackmsg), text(map, R.id.msgTV));
		// Turning GPS mode off draws the stored swings with their lines, swing to swing and last
		// swing to green.
		map.findViewById(R.id.toggleGPSBtn).performClick();
		assertEquals("Player 37.4030,127.1110|Hole 37.4045,127.1105|Swing 1 37.4013,127.1105|Swing 2 37.4025,127.1105|line 37.4030,127.1110 37.4045,127.1105"
				+ "|line 37.4013,127.1105 37.4025,127.1105|line 37.4025,127.1105 37.4045,127.1105|", drawn(gm));
		// 145.65 yd from 37.4013 to 37.4025, and 242.75 yd from 37.4025 to the green at 37.4045,
		// both along one longitude.
		assertTrue(shows(map, "145.65 yd") && shows(map, "242.75 yd"));
		// Back in GPS mode, taps on the map set a target point.
		map.findViewById(R.id.toggleGPSBtn).performClick();
		gm.click(new LatLng(37.4040, 127.1120));
		// The second tap replaces the first: only one New point is drawn, with lines to it from
		// the green and from the player.
		gm.click(new LatLng(37.4038, 127.1115));
		assertEquals("Player 37.4030,127.1110|Hole 37.4045,127.1105|New point 37.4038,127.1115|line 37.4045,127.1105 37.4038,127.1115|line 37.4030,127.1110 37.4038,127.1115|", drawn(gm));
		// 128.82 yd from the green to the point and 108.5 yd from the player to it; the direct
		// player-to-green label is gone.
		assertTrue(shows(map, "128.82 yd") && shows(map, "108.5 yd"));
		assertFalse(shows(map, "188.39 yd"));
	}

	/** A hole without a position: Help Us opens a map where the golfer marks the green; the server keeps it, the hole map from the same entry shows it, and a wrong one can be reported. */
	@Test
	public void helpUsMap() throws Exception {
		// Moves the stored scorecard to course co2, whose hole 1 has no green yet, as the Help Us
		// label below shows.
		JSONObject card = sc.stored(-1, -1).put("course", "co2");
		ScorecardStepA holes = sc.holes(card.getString("id"));
		View hole1 = ScorecardTest.page(holes, 0);
		assertEquals("( Help Us )", text(hole1, R.id.helpupBtn));
		// A fix comes first so the help map has the golfer's position; the same point later starts
		// the hole map's line.
		at(37.4060, 127.1150);
		hole1.findViewById(R.id.helpupBtn).performClick();
		Activity help = Screens.follow(holes);
		assertEquals(help.getString(R.string.scorecard_step3_helpusmsg), text(help, R.id.msgTV));
		map(help).click(new LatLng(37.4075, 127.1150));
		// The tapped point is shown with its trailing zero dropped, as 127.115.
		assertEquals("[ 37.4075 , 127.115 ]", text(help, R.id.locationPointsTV));
		help.findViewById(R.id.doneBtn).performClick();
		assertTrue(help.isFinishing());
		// After Done, hole 1 no longer offers Help Us.
		assertEquals(View.GONE, hole1.findViewById(R.id.helpupBtn).getVisibility());
		waitFor(() -> sc.store.byId("courses", "co2").has("green"));
		// The backend keeps the marked green as a list of points, the first being the tap.
		assertEquals("[37.4075,127.115]", sc.store.byId("courses", "co2").getJSONArray("green").get(0).toString());
		holes.findViewById(R.id.gpsBtn).performClick();
		ScorecardMapViewActivityNew map = (ScorecardMapViewActivityNew) Screens.follow(holes);
		assertTrue(drawn(map(map)).contains("Hole 37.4075,127.1150|line 37.4060,127.1150 37.4075,127.1150|"));
		// Tapping the map's message opens the same help map, this time to report the green as
		// wrong.
		map.findViewById(R.id.msgTV).performClick();
		help = Screens.follow(map);
		map(help).click(new LatLng(37.4077, 127.1152));
		help.findViewById(R.id.doneBtn).performClick();
		// A report goes to feedback, not to the course, and a toast confirms it.
		waitFor(() -> app.getString(R.string.feedback_returnmessage).equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(help.isFinishing());
		// The feedback text names club, course, hole and the new tap's coordinates.
		assertEquals("Innaccurate hole location for Club Name <West Course >Club_Id < c1 >at course_Id <co2 > on hole <1> Latitude = 37.4077"
				+ " Longitude = 127.1152 Device =  Android", sc.store.list("feedback").get(0).getString("text"));
	}

	/** Each scorecard screen's help opens its help screen once until it is closed; the club page's features open in the includes popup. */
	@Test
	public void helpScreens() throws Exception {
		ScorecardStepA holes = sc.holes(sc.stored(-1, -1).getString("id"));
		// Hole entry's help is the tee time help.
		Activity help = help(holes, TeeTimeHelpUs.class);
		holes.findViewById(R.id.btn_helpicon).performClick();
		// While that help screen is open, a second click starts nothing.
		assertNull(shadowOf(holes).getNextStartedActivity());
		assertTrue(Screens.text(help).contains("Booking a tee time"));
		help.findViewById(R.id.closeHelpScreenBtn).performClick();
		assertTrue(help.isFinishing());
		// Once closed, the help opens again; this time back closes it.
		help(holes, TeeTimeHelpUs.class).onBackPressed();
		holes.findViewById(R.id.swingBtn).performClick();
		Activity swing = Screens.follow(holes);
		help = help(swing, SwingHelpUs.class);
		assertTrue(Screens.text(help).contains("1W: 1 WOOD OR DRIVER"));
		help.findViewById(R.id.closeHelpScreenBtn).performClick();
		swing.findViewById(R.id.gpsBtn).performClick();
		Activity map = Screens.follow(swing);
		// The swing screen's GPS button opens the map, which has its own help.
		assertTrue(Screens.text(help(map, GPSHelpUs.class)).contains("Range Finder Mode:"));

		// A separate screen: the club page for club c1, launched directly.
		ClubActivity club = Screens.launch(ClubActivity.class, new Intent().putExtra("clubId", "c1"));
		waitFor(() -> Screens.text(club).contains("SEOUL HILLS GOLF CLUB"));
		club.findViewById(R.id.ll_clubattributes).performClick();
		Dialog includes = ShadowDialog.getLatestDialog();
		assertTrue(includes.isShowing());
		// Sixteen attribute views are shown in the includes popup for club c1.
		assertEquals(16, ((ViewGroup) includes.findViewById(R.id.attributesLayouts)).getChildCount());
		includes.findViewById(R.id.closeBtn).performClick();
		assertFalse(includes.isShowing());
	}

	/** Clicks the screen's help and opens the help screen it starts, which must be of the given type. */
	static Activity help(Activity from, Class<?> type) throws Exception {
		from.findViewById(R.id.btn_helpicon).performClick();
		Activity help = Screens.follow(from);
		assertEquals(type, help.getClass());
		return help;
	}

	/** Hole entry for the scorecard, then its Swing button: the swing page of hole 1. */
	View swingPage(String id) throws Exception {
		ScorecardStepA holes = sc.holes(id);
		holes.findViewById(R.id.swingBtn).performClick();
		// Kept in screen so a test can press this screen's own buttons.
		screen = Screens.follow(holes);
		// Laying out the screen makes the pager create its pages, so item 0's fragment, hole 1,
		// has a view.
		ScorecardTest.layout(screen);
		Screens.idle();
		return ((Fragment) ((FragmentListPagerAdapter) ((ViewPager) screen.findViewById(R.id.swingViewPager)).getAdapter()).getItem(0)).getView();
	}

	/** The golfer stands at lat (on the line of the hole's green), picks a club, marks the drop, and starts a swing. */
	void swing(View page, double lat, int club, boolean drop) {
		at(lat, 127.1105);
		page.findViewById(club).performClick();
		((CheckBox) page.findViewById(R.id.dropSwingBox)).setChecked(drop);
		page.findViewById(R.id.startSwingBtn).performClick();
		// Lets the saved swing reach the list before the caller reads rows.
		Screens.idle();
	}

	/** The device gets a GPS fix; a location service the screens started runs first, as the system would run it. */
	void at(double lat, double lng) {
		// Robolectric only records started services; running the GPSTracker a screen asked for
		// means the tracker is up when the fix is delivered.
		Intent started = shadowOf(app).getNextStartedService();
		if (started != null) Robolectric.buildService(GPSTracker.class, started).create().startCommand(0, 1);
		Location l = new Location(LocationManager.GPS_PROVIDER);
		l.setLatitude(lat);
		l.setLongitude(lng);
		// A new Location has time 0, so the fix is given the current time.
		l.setTime(System.currentTimeMillis());
		// Delivers the fix to listeners registered with the shadow location manager.
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
		// Runs the callbacks the fix posted to the main looper.
		Screens.idle();
	}

	static String rowText(ListView rows, int i) {
		// Title, club and distance of row i joined by spaces, as in SWING #1 1W 145.65 yd.
		return row(rows, i, R.id.swing_title) + " " + row(rows, i, R.id.golf_clubText) + " " + row(rows, i, R.id.distanceText);
	}

	/** The server's swings of the scorecard: hole, club code, latitude and drop. */
	String sent(String id) throws Exception {
		StringBuilder s = new StringBuilder();
		// Only this scorecard's backend records, in the order the store returns them.
		for (JSONObject w : sc.store.where("swings", "encryptedScorecardId", id))
			s.append(w.get("hole") + " " + w.get("golfClubTypeCode") + " " + w.get("latitude") + " " + w.get("dropFlag") + "|");
		return s.toString();
	}

	static GoogleMap map(Activity a) {
		// Both the hole map and the help map hold their map fragment under R.id.map.
		return ((SupportMapFragment) ((android.support.v4.app.FragmentActivity) a).getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
	}

	/** The titled markers and the lines on the map. */
	static String drawn(GoogleMap gm) {
		StringBuilder s = new StringBuilder();
		// Untitled markers, such as the distance labels, are skipped here and checked by shows()
		// instead.
		for (Marker m : gm.getMarkers())
			if (m.getTitle() != null) s.append(m.getTitle()).append(at(m.getPosition())).append('|');
		// Only each line's first two points are read.
		for (Polyline l : gm.getPolylines()) s.append("line").append(at(l.getPoints().get(0))).append(at(l.getPoints().get(1))).append('|');
		return s.toString();
	}

	static String at(LatLng p) {
		// Locale.US keeps the decimal point a dot, and four places match the coordinates the tests
		// use.
		return String.format(Locale.US, " %.4f,%.4f", p.latitude, p.longitude);
	}

	/** Whether a distance label on the map reads text. */
	static boolean shows(ScorecardMapViewActivityNew map, String text) {
		// Renders the expected label with the screen's own method; under the native graphics mode
		// set on this class, the bitmap holds real pixels.
		Bitmap want = map.createDistanceBitmap(R.drawable.map_distance_text, text);
		for (Marker m : map(map).getMarkers())
			if (m.getIcon().getSource() instanceof Bitmap && want.sameAs((Bitmap) m.getIcon().getSource())) return true;
		return false;
	}
}
