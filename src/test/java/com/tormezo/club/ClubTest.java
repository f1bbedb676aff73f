/*
 * Robolectric tests that drive the club screens against a local Backend, which is started before
 * each test and stopped after it. The tests mostly launch a screen or reach it through the side
 * menu, act on its views, and then poll with until while the main looper runs, because the screens
 * fill in from server replies. Assertions read the rendered text via Screens.text, the intents a
 * screen started (via next or Screens.follow), or records in Backend.store(). ApiConfig's static
 * login and its clubs-by-region map are cleared on both sides of each test so no test inherits
 * another's state.
 */
package com.tormezo.club;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.tormezo.R;
import com.tormezo.Screens;
import com.tormezo.activities.*;
import com.tormezo.backend.Backend;
import com.tormezo.fragments.AccountFragment;
import com.tormezo.fragments.MenuListFragment;
import com.tormezo.model.Booking;
import com.tormezo.utils.ApiConfig;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import kankan.wheel.widget.WheelView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** Regions and club lists, the club page, club search, the nearby map, the club wall, reviews, feedback. */
@RunWith(RobolectricTestRunner.class)
public class ClubTest {

	@Before
	public void start() throws Exception {
		// The app's server must point at the freshly started backend before any screen is
		// launched, so this comes ahead of reset and of every test body.
		ApiConfig.setServer(Backend.start());
		reset();
	}

	@After
	public void stop() {
		// Reset runs after the backend stops as well, so a login set by loggedIn does not outlive
		// its test.
		Backend.stop();
		reset();
	}

	/** What the app keeps in statics between screens: the login and the clubs by region. */
	static void reset() {
		// The chained assignment nulls both halves of the login together; loggedIn always sets
		// them as a pair.
		ApiConfig.encryptedGolferId = ApiConfig.golferApiKey = null;
		// The map is static and survives between screens, so it is emptied and each test starts
		// with no clubs held for any region.
		ApiConfig.clubsByRegion.clear();
	}

	/**
	 * Polls up to 300 rounds, each running pending main-looper work through Screens.idle and then
	 * sleeping 20 ms. That is about six seconds plus idle time. The condition is checked once more
	 * afterwards, so success on the last round still passes; a timeout fails here, not in the
	 * caller.
	 */
	static void until(BooleanSupplier done) throws Exception {
		for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
			Screens.idle();
			Thread.sleep(20);
		}
		assertTrue(done.getAsBoolean());
	}

	/** Home, then the side menu's item at position. */
	static Activity menu(int position) throws Exception {
		// Each call launches a new home screen, so the menu click always comes from a fresh home.
		HomeScreenTemp home = Screens.launch(HomeScreenTemp.class, null);
		((MenuListFragment) home.getSupportFragmentManager().findFragmentById(R.id.menu_frame)).getListView().performItemClick(null, position, position);
		// Returns the activity the menu click started, for example RegionListActivity for position
		// 2.
		return Screens.follow(home);
	}

	/**
	 * Finds the view by tag anywhere in the window, starting at the decor view. The club page's
	 * section buttons carry string tags, such as "6" for the reviews.
	 */
	static void click(Activity a, String tag) {
		a.getWindow().getDecorView().findViewWithTag(tag).performClick();
	}

	/** Courses: the server's regions; Seoul's twelve clubs in two pages; the index bar's S; a club opens its page. */
	@Test
	public void regionsToClubs() throws Exception {
		// Ten copies of c2, under ids n0 to n9 and Namsan names, make up the twelve Seoul clubs.
		// Each copy is rebuilt from c2's JSON text, so changing a copy leaves c2 untouched.
		JSONObject c2 = Backend.store().byId("clubs", "c2");
		for (int i = 0; i < 10; i++) Backend.store().list("clubs").add(new JSONObject(c2.toString()).put("id", "n" + i).put("name", "Namsan Club " + i));
		Activity regions = menu(2);
		// Screens.text joins the visible texts with newlines, so this checks all three region
		// names in this order.
		until(() -> Screens.text(regions).contains("SEOUL\nGYEONGGI\nJEJU"));
		((ListView) regions.findViewById(R.id.regionlistlayout)).performItemClick(null, 0, 0);
		Activity clubs = Screens.follow(regions);
		ListView list = clubs.findViewById(R.id.clublistlayout);
		// The first page fills the adapter with 11 rows.
		until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 11);
		// Moving the main-looper clock forward one second is what lets the count grow from 11 to
		// 13.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		until(() -> list.getAdapter().getCount() == 13);
		// A touch two pixels inside the list's bottom-right corner lands on the low end of the
		// index bar, which selects row 11.
		list.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, list.getWidth() - 2, list.getHeight() - 2, 0));
		assertEquals(11, list.getSelectedItemPosition());
		list.performItemClick(null, 11, 11);
		Activity club = Screens.follow(clubs);
		until(() -> Screens.text(club).contains("SEOUL HILLS GOLF CLUB"));
	}

	/**
	 * getNextStartedActivity consumes the intent, so successive calls see successive starts. An
	 * explicit intent becomes its short class name plus the clubId extra
	 * (".activities.ClubActivity c1"). An implicit one becomes its data URI ("tel:02-555-0101").
	 * An activity must have been started since the last call, or i is null.
	 */
	static String next(Activity a) {
		Intent i = shadowOf(a).getNextStartedActivity();
		return i.getComponent() != null ? i.getComponent().getShortClassName() + " " + i.getStringExtra("clubId") : i.getDataString();
	}

	/** The club page: details, map marker, the links, the book button, the section tabs, a gallery zoomed, the favourite after a login. */
	@Test
	public void clubPage() throws Exception {
		ClubActivity club = Screens.launch(ClubActivity.class, new Intent().putExtra("clubId", "c1"));
		// The trailing newline requires the upper-case title to be followed by more text.
		until(() -> Screens.text(club).contains("SEOUL HILLS GOLF CLUB\n"));
		// The rating, the book button, phone, address, website and the about text appear in this
		// exact order.
		assertTrue(Screens.text(club).contains("4.3\nBook tee time\nPhone\n02-555-0101\n12 Hill Road, Seoul\nWebsite\nwww.example.com/seoulhills\nAbout the course\nTwo 18-hole"));
		assertEquals(3, ((ViewGroup) club.findViewById(R.id.ll_clubattributes)).getChildCount());
		Marker m = ((SupportMapFragment) club.getSupportFragmentManager().findFragmentById(R.id.map)).getMap().getMarkers().get(0);
		assertEquals("Seoul Hills Golf Club 37.4012", m.getTitle() + " " + m.getPosition().latitude);
		int[] links = {R.id.tv_phone, R.id.tv_website, R.id.tv_address, R.id.btn_bookteetimeByClub};
		String[] opened = {"tel:02-555-0101", "http://www.example.com/seoulhills", "geo:37.401200,127.110500", ".activities.DateTimeActivity c1"};
		for (int i = 0; i < links.length; i++) {
			club.findViewById(links[i]).performClick();
			assertEquals(opened[i], next(club));
		}
		club.findViewById(R.id.iv_clubimage).performClick();
		Activity zoom = Screens.follow(club);
		// The zoom screen counts as loaded once its progress bar is GONE.
		until(() -> zoom.findViewById(R.id.progressBar1).getVisibility() == View.GONE);
		// Each pair is a section tag and text that must appear after clicking it. A review shows
		// as its text, a newline, "-" and the author.
		String[][] parts = {{"4", "West Course greens reopened"}, {"5", "Spring Open"}, {"6", "Fast greens, friendly staff.\n-Lee"}};
		for (String[] p : parts) {
			click(club, p[0]);
			until(() -> Screens.text(club).contains(p[1]));
		}
		click(club, "1");
		ViewPager pager = club.findViewById(R.id.pagerClub);
		// Tag "1" returns to the photos, whose pager holds a single page here.
		until(() -> pager.getChildCount() == 1);
		pager.getChildAt(0).findViewById(R.id.imgDisplay).performClick();
		until(() -> ShadowDialog.getLatestDialog() instanceof GalleryDialog);
		ViewPager images = ShadowDialog.getLatestDialog().findViewById(R.id.pagerGalleryDetails);
		assertEquals(3, images.getAdapter().getCount());
		// Pressing favourite while logged out brings up a login dialog.
		club.findViewById(R.id.ll_course_button2).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		((EditText) d.findViewById(R.id.et_email)).setText("lee@example.com");
		((EditText) d.findViewById(R.id.et_password)).setText("golf5678");
		d.findViewById(R.id.btn_login).performClick();
		JSONObject lee = Backend.store().byId("golfers", "g2");
		// Logging in as g2 must both store c1 as its only favourite on the server and close the
		// dialog.
		until(() -> lee.optJSONArray("favorites").toString().equals("[\"c1\"]") && !d.isShowing());
		// After the login the club page starts a new club page, which is followed and waited on.
		Activity again = Screens.follow(club);
		until(() -> Screens.text(again).contains("SEOUL HILLS"));
		// A second press on the new page removes the favourite and shows the club_favorite_minus
		// toast.
		again.findViewById(R.id.ll_course_button2).performClick();
		until(() -> lee.optJSONArray("favorites").length() == 0);
		until(() -> again.getString(R.string.club_favorite_minus).equals(ShadowToast.getTextOfLatestToast()));
	}

	/** The weather panel: the record near the club; else the one its address names, asked once; else the placeholder page stays. */
	@Test
	public void clubWeather() throws Exception {
		// Each row is a club id and the expected city text, a space, then the temperature. A null
		// means no weather is found for c5.
		String[][] clubs = {{"c1", "Seongnam, \nSouth Korea 18\u00ba"}, {"c4", "Jeju, \nSouth Korea 21\u00ba"}, {"c5", null}};
		// icons[i] is read only for the first two rows; c5 takes the else branch.
		int[] icons = {R.drawable.partlycloudy, R.drawable.windy};
		for (int i = 0; i < clubs.length; i++) {
			// Clearing the log makes the YahooWeather entry count belong to this club alone.
			ShadowLog.clear();
			ClubActivity club = Screens.launch(ClubActivity.class, new Intent().putExtra("clubId", clubs[i][0]));
			TextView city = club.findViewById(R.id.textview_title), temp = club.findViewById(R.id.weatherTV);
			WebView placeholder = club.findViewById(R.id.progressBarWeatherShowWait);
			// Waits until either two YahooWeather entries are logged or the city is shown,
			// whichever comes first.
			until(() -> ShadowLog.getLogsForTag("YahooWeather").size() == 2 || city.isShown());
			if (clubs[i][1] != null) {
				until(city::isShown);
				assertEquals(clubs[i][1], city.getText() + " " + temp.getText());
				assertEquals(icons[i], shadowOf(((ImageView) club.findViewById(R.id.imageview_weather_info_0)).getDrawable()).getCreatedFromResId());
				assertEquals(View.GONE, placeholder.getVisibility());
			} else {
				// The extra sleep and idle leave room for a third lookup to appear. The assertion
				// of exactly two entries then shows the address was asked only once.
				Thread.sleep(300);
				Screens.idle();
				assertEquals(2, ShadowLog.getLogsForTag("YahooWeather").size());
				assertTrue(placeholder.isShown() && !city.isShown());
				assertEquals("file:///android_asset/loadmoredata.html", shadowOf(placeholder).getLastLoadedUrl());
				// open throws if the asset is missing, so this proves the placeholder page is
				// packaged.
				club.getAssets().open("loadmoredata.html").close();
			}
		}
	}

	/** The golfer id logs in as the app keeps a login (the store gives it its key). */
	static void loggedIn(String id) throws Exception {
		// The store's golfer record gets the same key the statics hold, so the backend accepts
		// requests made as this golfer.
		Backend.store().byId("golfers", id).put("apiKey", "key-" + id);
		ApiConfig.encryptedGolferId = id;
		ApiConfig.golferApiKey = "key-" + id;
	}

	/** Club search as the account's empty bookings page opens it. */
	static AutoCompleteTextView searchField() throws Exception {
		// This is g2, the golfer with no bookings, so the account's bookings page shows
		// nobookingmsg.
		loggedIn("g2");
		AccountFragment account = Screens.launch(AccountFragment.class, new Intent().putExtra("indexOfFragment", 1));
		until(() -> Screens.text(account).contains(account.getString(R.string.nobookingmsg)));
		((ListView) account.findViewById(R.id.bookinglistlayout)).performItemClick(null, 0, 0);
		return ShadowDialog.getLatestDialog().findViewById(R.id.et_search);
	}

	/** Typed text shows the clubs the server finds; a pick opens that club; the keyboard's search lists them, and one opens. */
	@Test
	public void clubSearch() throws Exception {
		AutoCompleteTextView field = searchField();
		field.setText("hill");
		// Advancing the clock one second lets the suggestions for "hill" be fetched; exactly one
		// club comes back.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		until(() -> field.getAdapter().getCount() == 1);
		assertEquals("Seoul Hills Golf Club", field.getAdapter().getItem(0));
		// The field's context wraps the account activity; unwrapping it gives the activity whose
		// started intents next reads.
		Activity account = (Activity) ((ContextWrapper) field.getContext()).getBaseContext();
		field.getOnItemClickListener().onItemClick(null, null, 0, 0);
		assertEquals(".activities.ClubActivity c1", next(account));
		// The keyboard's search starts the results screen asynchronously. peekNextStartedActivity
		// leaves the intent in place so Screens.follow can still take it.
		field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		until(() -> shadowOf(account).peekNextStartedActivity() != null);
		Activity results = Screens.follow(account);
		ListView list = results.findViewById(R.id.clublistlayout);
		until(() -> Screens.text(results).contains("Seoul Hills Golf Club"));
		list.performItemClick(null, 0, 0);
		assertEquals(".activities.ClubActivity c1", next(results));
	}

	@Test
	public void clubSearchWithNoMatch() throws Exception {
		AutoCompleteTextView field = searchField();
		// "zzz" matches no club, so the search ends in the "No clubs found." toast instead of a
		// results screen.
		field.setText("zzz");
		field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		until(() -> "No clubs found.".equals(ShadowToast.getTextOfLatestToast()));
	}

	/** The map: the device's location brings the clubs near it as markers; a marker's info window opens its club. */
	@Test
	public void nearbyMap() throws Exception {
		// Menu position 3 opens the map screen.
		Activity map = menu(3);
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(37.45);
		here.setLongitude(127.05);
		here.setTime(System.currentTimeMillis());
		// A GPS fix at 37.45, 127.05, stamped with the current time, is fed to the shadow
		// LocationManager.
		shadowOf((LocationManager) map.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
		GoogleMap gm = ((SupportMapFragment) ((FragmentActivity) map).getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
		// Four clubs come back near that point; the first marker is c1.
		until(() -> gm.getMarkers().size() == 4);
		Marker first = gm.getMarkers().get(0);
		assertEquals("Seoul Hills Golf Club", first.getTitle());
		// showInfoWindow returns the inflated balloon, whose snippet holds the club's address.
		View info = gm.showInfoWindow(first);
		assertEquals("12 Hill Road, Seoul", ((TextView) info.findViewById(R.id.balloon_item_snippet)).getText().toString());
		gm.clickInfoWindow(first);
		assertEquals(".activities.ClubActivity c1", next(map));
	}

	/** The club wall, from the club page's link: the club's posts from the server, also when the wall was stopped before its first page arrived. */
	@Test
	public void clubWall() throws Exception {
		ClubActivity club = Screens.launch(ClubActivity.class, new Intent().putExtra("clubId", "c4"));
		until(() -> Screens.text(club).contains("JEJU OCEAN"));
		club.findViewById(R.id.clubWallTV).performClick();
		// The wall intent is kept (peeked, not consumed) so the same wall can be built again
		// below.
		Intent toWall = shadowOf(club).peekNextStartedActivity();
		Activity wall = Screens.follow(club);
		until(() -> Screens.text(wall).contains("Jeju Ocean Golf Resort\nLee\n"));
		assertTrue(Screens.text(wall).contains("Windy round at Jeju Ocean today.\nComments (0)"));
		List<Runnable> held = new ArrayList<>();
		// AsyncTask work is collected in held instead of run, so the second wall's first page
		// request is held back.
		ShadowPausedAsyncTask.overrideExecutor(held::add);
		// setup takes the wall through create, start and resume while its load stays queued.
		ActivityController<ClubWallActivity> c = Robolectric.buildActivity(ClubWallActivity.class, toWall).setup();
		c.pause().stop();
		// The normal executor is restored before the held tasks run, so later tasks run as usual.
		ShadowPausedAsyncTask.reset();
		held.forEach(Runnable::run); // the first page arrives while the wall is stopped
		Screens.idle();
		// Restarting and resuming after the late page must still end with the post shown.
		c.restart().resume();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		until(() -> Screens.text(c.get()).contains("Windy round at Jeju Ocean today."));
	}

	/** The side menu's Write Review, logged in as kim: ratings set as a user's touch sets them, the date unless noDate. */
	static WriteCourseReviewActivity reviewForm(boolean noDate) throws Exception {
		// g1 is Kim, who has no bookings unless a test adds one.
		loggedIn("g1");
		// Menu position 7 opens WriteCourseReviewActivity.
		WriteCourseReviewActivity form = (WriteCourseReviewActivity) menu(7);
		// The spinner's adapter appears once the golfer's bookings have loaded.
		until(() -> ((Spinner) form.findViewById(R.id.bookingSpinner)).getAdapter() != null);
		for (int id : new int[] {R.id.conditionRatingBar, R.id.staffFrdlinessRatingBar, R.id.valueRatingBar}) {
			RatingBar bar = form.findViewById(id);
			// Calling the listener with fromUser true sets the value bar to 3 and the other two
			// bars to 4.
			bar.getOnRatingBarChangeListener().onRatingChanged(bar, id == R.id.valueRatingBar ? 3 : 4, true);
		}
		if (!noDate) ((EditText) form.findViewById(R.id.datePlayedEV)).setText("05/02/2025");
		return form;
	}

	/** A review: a club picked from the server's suggestions, ratings, a date from the wheel, a text; kept on the server and shown in the club's reviews. */
	@Test
	public void writeReview() throws Exception {
		// noDate is true so the date must come from the wheel dialog.
		WriteCourseReviewActivity form = reviewForm(true);
		AutoCompleteTextView name = form.findViewById(R.id.clubNameAutoCompleteTV);
		// "Gwang" yields one suggestion, the club c3.
		name.setText("Gwang");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		until(() -> name.getAdapter().getCount() == 1);
		name.getOnItemClickListener().onItemClick(null, null, 0, 0);
		// A touch on the date field starts the date dialog for a result. The test launches that
		// dialog itself with the same intent and hands its result back.
		form.findViewById(R.id.datePlayedEV).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
		DateDialog dates = Screens.launch(DateDialog.class, pick);
		((WheelView) dates.findViewById(R.id.day)).setCurrentItem(0);
		dates.findViewById(R.id.closeDialogBtn).performClick();
		shadowOf(form).receiveResult(pick, shadowOf(dates).getResultCode(), shadowOf(dates).getResultIntent());
		String date = ((EditText) form.findViewById(R.id.datePlayedEV)).getText().toString();
		assertTrue(date, date.matches("\\d\\d/01/\\d{4}"));
		((EditText) form.findViewById(R.id.commentET)).setText("Lakes on eleven holes and quick greens; the staff kept us moving all morning.");
		form.findViewById(R.id.submitWriteReviewBtn).performClick();
		until(form::isFinishing);
		// The stored review holds the staff rating 4 as r2 and the value rating 3 as r3, read back
		// as 4.0 and 3.0, and the played date exactly as the form shows it.
		JSONObject v = Backend.store().find("reviews", "club", "c3");
		assertEquals("g1 4.0 3.0 " + date, v.get("golfer") + " " + v.get("r2") + " " + v.get("r3") + " " + v.get("played"));
		ClubActivity club = Screens.launch(ClubActivity.class, new Intent().putExtra("clubId", "c3"));
		until(() -> Screens.text(club).contains("GWANGGYO"));
		click(club, "6");
		until(() -> Screens.text(club).contains("quick greens; the staff kept us moving all morning.\n-Kim"));
		// Account page index 4 lists the golfer's reviews.
		AccountFragment account = Screens.launch(AccountFragment.class, new Intent().putExtra("indexOfFragment", 4));
		until(() -> Screens.text(account).contains("the staff kept us moving all morning."));
	}

	@Test
	public void reviewWithoutText() throws Exception {
		// The form has ratings, a date and a typed club name but no text, so submit sets the
		// comment field's error.
		WriteCourseReviewActivity form = reviewForm(false);
		((EditText) form.findViewById(R.id.clubNameAutoCompleteTV)).setText("Han River Country Club");
		form.findViewById(R.id.submitWriteReviewBtn).performClick();
		assertEquals(form.getString(R.string.general_reviewcommentemptymsg), ((EditText) form.findViewById(R.id.commentET)).getError().toString());
	}

	@Test
	public void reviewWithoutClub() throws Exception {
		// Without a club name, submit sets the error on the name field. The store still holds only
		// the two reviews it started with, so nothing was sent.
		WriteCourseReviewActivity form = reviewForm(false);
		((EditText) form.findViewById(R.id.commentET)).setText("A good round on a fine day, though I cannot recall where it was played.");
		form.findViewById(R.id.submitWriteReviewBtn).performClick();
		assertEquals(form.getString(R.string.general_clubNameemptymsg), ((EditText) form.findViewById(R.id.clubNameAutoCompleteTV)).getError().toString());
		assertEquals(2, Backend.store().list("reviews").size());
	}

	/** A golfer with a booking: the form's list holds None, then that booking. */
	@Test
	public void reviewOfBooking() throws Exception {
		// Adds a booking for g1 at c4 with a tee time of now, before the form loads its booking
		// list.
		Backend.store().add("bookings", "b", new JSONObject().put("golfer", "g1").put("club", "c4").put("teeTime", System.currentTimeMillis()));
		Spinner bookings = reviewForm(false).findViewById(R.id.bookingSpinner);
		// The first entry is None, the second is the new booking.
		assertEquals(2, bookings.getAdapter().getCount());
		assertTrue(bookings.getAdapter().getItem(1).toString().startsWith("Jeju Ocean Golf Resort "));
		// A booking answered without the cancel reason, error and misc texts is still read whole.
		Booking b = new Booking(new JSONObject("{encryptedClubId:c4,encryptedId:b9,bookingStatusTypeCode:2,bookingTypeCode:1,date:0,displayDate:d,playTime:p,"
				+ "externalId:'',encryptedCourseId:co4,phoneNumber:'',displayPlayers:'',golferName:Kim,clubName:Jeju,holeTypeCode:1,hour:8,encryptedTeetimeId:'',"
				+ "confirmText:'',name1:'',name2:'',name3:'',name4:'',numPlayers:1,encryptedGolfUserId:g1,identifier:b9,courseName:East}"));
		assertEquals("Jeju East", b.getClubName() + " " + b.getCourseName());
	}

	/** Feedback from the side menu: the text reaches the server; the thanks show and the fields clear. */
	@Test
	public void feedback() throws Exception {
		// Menu position 8 opens the feedback form.
		Activity form = menu(8);
		((EditText) form.findViewById(R.id.tv_feedbacktext)).setText("Please add more clubs in Busan.");
		((EditText) form.findViewById(R.id.tv_contact)).setText("me@example.com");
		form.findViewById(R.id.btn_feedbacksubmit).performClick();
		until(() -> form.getString(R.string.feedback_returnmessage).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("", ((EditText) form.findViewById(R.id.tv_feedbacktext)).getText().toString());
		JSONObject f = Backend.store().list("feedback").get(0);
		// The stored contact has " Device = Android" appended to what was typed.
		assertEquals("Please add more clubs in Busan. me@example.com Device = Android", f.get("text") + " " + f.get("contact"));
	}

	@Test
	public void emptyFeedback() throws Exception {
		Activity form = menu(8);
		// Submitting with no text only shows the feedback_error_feedbacktext toast, and the
		// store's feedback list stays empty.
		form.findViewById(R.id.btn_feedbacksubmit).performClick();
		assertEquals(form.getString(R.string.feedback_error_feedbacktext), ShadowToast.getTextOfLatestToast());
		assertEquals(0, Backend.store().list("feedback").size());
	}
}
