/*
 * Tests the scorecard screens under Robolectric against a local Backend whose Store holds the
 * server's data: listing and paging, deleting, creating, hole entry, the summary and offline sync.
 * start() points ApiConfig at that backend, empties the app's database and logs out; open() then
 * logs golfer g1 in through shared preferences and opens the list, and holes() goes on from there
 * to hole entry. Tests seed the backend with stored(), drive views by clicks, touches and layout
 * passes, and use waitFor() for background work before checking the store and the database.
 * GpsTest builds on an instance of this class and its static helpers.
 */
package com.tormezo.scorecard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.ListFragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.tormezo.R;
import com.tormezo.Screens;
import com.tormezo.activities.HomeScreenTemp;
import com.tormezo.activities.ScorecardStepA;
import com.tormezo.activities.ScorecardsActivity;
import com.tormezo.backend.Backend;
import com.tormezo.backend.Store;
import com.tormezo.model.ScorecardDatabase;
import com.tormezo.utils.ApiConfig;
import com.tormezo.utils.ServerApi;

import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import kankan.wheel.widget.WheelView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScorecardTest {

	/**
	 * The backend's data, seeded by stored() and read back to check what the app sent.
	 */
	Store store;
	/**
	 * The app's scorecard database, obtained through getInstance and emptied before each test so
	 * rows from an earlier test do not appear.
	 */
	ScorecardDatabase db;

	@Before
	public void start() throws Exception {
		// Backend.start gives the address the app's requests are sent to.
		ApiConfig.setServer(Backend.start());
		store = Backend.store();
		db = ScorecardDatabase.getInstance(RuntimeEnvironment.getApplication());
		db.clearAllData();
		// Clearing both fields starts each test logged out; open() logs in through shared
		// preferences.
		ApiConfig.encryptedGolferId = ApiConfig.golferApiKey = null;
		// Makes the list fetch from the backend again instead of reusing an earlier fetch.
		ServerApi.scorecardsFetched = false;
	}

	/** Lets the screens' delayed page loads and tasks finish here, not in the next test. */
	@After
	public void stop() throws Exception {
		// Three rounds, because work finishing in one round can post delayed page loads or start
		// new tasks.
		for (int i = 0; i < 3; i++) {
			idle(2000);
			// Each round moves the main looper 2 s ahead, then waits until no AsyncTask is
			// running.
			waitFor(() -> ((ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR).getActiveCount() == 0);
		}
		// The backend stops only after that draining, so no task sends to it after it is gone.
		Backend.stop();
		ApiConfig.encryptedGolferId = ApiConfig.golferApiKey = null;
	}

	/** The side menu's Scorecard asks for the login, then lists the server's scorecards newest first, page by page; a delete asks, then goes. */
	@Test
	public void listPagesAndDelete() throws Exception {
		// Eleven scorecards at 2, 4 … 22 days before today, all scoring 4; the backend already
		// holds one g1 scorecard, as cancelledDeleteKeeps shows, so 12 exist in all.
		for (int i = 1; i <= 11; i++) stored(-2 * i, 4);
		HomeScreenTemp home = Screens.launch(HomeScreenTemp.class, null);
		((ListFragment) home.getSupportFragmentManager().findFragmentById(R.id.menu_frame)).getListView().performItemClick(null, 1, 1);
		Activity first = Screens.follow(home);
		// Not logged in yet, so the screen asks for the login first.
		Dialog login = ShadowDialog.getLatestDialog();
		((EditText) login.findViewById(R.id.et_email)).setText("kim@example.com");
		((EditText) login.findViewById(R.id.et_password)).setText("golf1234");
		login.findViewById(R.id.btn_login).performClick();
		// Login runs in the background; the list opens once it succeeds.
		waitFor(() -> shadowOf(first).peekNextStartedActivity() != null);
		ScorecardsActivity list = (ScorecardsActivity) Screens.follow(first);
		ListView rows = list.findViewById(R.id.scorecardlist);
		// The first page holds ten scorecards.
		waitFor(() -> ApiConfig.scorecards != null && ApiConfig.scorecards.size() == 10);
		assertEquals("Seoul Hills Golf Club East Course", row(rows, 2, R.id.txtScorecardCoursename));
		// The newest, 2 days ago, comes first.
		assertEquals(Store.format(Store.at(-2, "12:00"), "MMM d, yyyy"), row(rows, 0, R.id.txtScorecardDate));
		// Newest first: every datePlayed is larger than the next.
		for (int i = 1; i < 10; i++)
			assertTrue(Long.parseLong(ApiConfig.scorecards.get(i - 1).getDatePlayed()) > Long.parseLong(ApiConfig.scorecards.get(i).getDatePlayed()));
		layout(list);
		// Scrolling to row 9, the last of the first page, with a layout pass before and after,
		// lets the list see it reached the end.
		rows.setSelection(9);
		layout(list);
		// The next page loads after a delay on the main looper.
		idle(1000);
		// The next page adds the last two, 12 in all.
		waitFor(() -> ApiConfig.scorecards.size() == 12);
		assertEquals("Total scorecards: 12", text(list, R.id.totalScorecardTV));

		String id = ApiConfig.scorecards.get(0).getEncryptedId();
		rows.setSelection(0);
		layout(list);
		// After scrolling back to the top and laying out, child 0 is the first row.
		rows.getChildAt(0).findViewById(R.id.scorecardDeleteBtn).performClick();
		Dialog ask = ShadowDialog.getLatestDialog();
		assertEquals(list.getString(R.string.scorecard_Do_you_want_to_delete), ((TextView) ask.findViewById(R.id.helpusMsg)).getText().toString());
		// The tap-me button confirms the delete.
		ask.findViewById(R.id.helpus_tapmeBtn).performClick();
		Screens.idle();
		assertEquals(list.getString(R.string.scorecard_delete_msg), ShadowToast.getTextOfLatestToast());
		assertEquals("Total scorecards: 11", text(list, R.id.totalScorecardTV));
		// The deleted scorecard is kept in the database, marked deleted, until it reaches the
		// backend.
		assertEquals(1, db.countDeletedScorecards());
		// Opening the list again syncs, which removes it on the backend and clears the mark.
		open();
		waitFor(() -> store.byId("scorecards", id) == null && db.countDeletedScorecards() == 0);
		assertEquals(11, store.where("scorecards", "golfer", "g1").size());
	}

	/** A delete that is cancelled keeps the scorecard. */
	@Test
	public void cancelledDeleteKeeps() throws Exception {
		ScorecardsActivity list = open();
		ListView rows = list.findViewById(R.id.scorecardlist);
		rows.getAdapter().getView(0, null, rows).findViewById(R.id.scorecardDeleteBtn).performClick();
		// Closing the question cancels the delete.
		ShadowDialog.getLatestDialog().findViewById(R.id.closeBtn).performClick();
		Screens.idle();
		assertEquals(1, ApiConfig.scorecards.size());
		assertEquals(0, db.countDeletedScorecards());
		open();
		// Opening the list again fetches from the backend, which still has the scorecard.
		assertEquals(1, store.where("scorecards", "golfer", "g1").size());
	}

	/** Add scorecard: a club found by its name, one of its courses, a tee box from the course and a date; the server creates it and hole entry opens. */
	@Test
	public void createFromClubAndCourse() throws Exception {
		ScorecardsActivity list = open();
		list.findViewById(R.id.addScorecardBtn).performClick();
		Activity create = Screens.follow(list);
		// The booking spinner's adapter appearing shows the screen has finished loading.
		waitFor(() -> ((Spinner) create.findViewById(R.id.scorecardAddBookingspnr)).getAdapter() != null);
		AutoCompleteTextView club = create.findViewById(R.id.scorecardAddClubname);
		// The adapter before typing, so a new adapter shows the club search has returned.
		ListAdapter none = club.getAdapter();
		club.setText("Seoul Hills");
		// Lets the typing delay pass so the search starts.
		idle(1000);
		waitFor(() -> club.getAdapter() != none);
		club.showDropDown();
		idle(100);
		// The first suggestion is picked and completed into the field.
		club.setListSelection(0);
		idle(100);
		club.performCompletion();
		Spinner courses = create.findViewById(R.id.scorecardAddCoursenamespnr);
		waitFor(() -> courses.getVisibility() == View.VISIBLE);
		// Item 1 of club c1's courses is West Course, which is co2 on the backend.
		assertEquals("West Course", courses.getAdapter().getItem(1).toString());
		courses.setSelection(1);
		layout(create);
		// The course's data must be cached before the tee box can offer its tees.
		waitFor(() -> ServerApi.courseCache != null && "West Course".equals(ServerApi.courseCache.get(0).getName()));
		Activity tee = result(create, R.id.scorecardAddteebox);
		((WheelView) tee.findViewById(R.id.teebox)).setCurrentItem(1);
		result(create, tee.findViewById(R.id.closeWheelBtn));
		// The date screen is closed unchanged, so the date is today at 00:00.
		result(create, result(create, R.id.scorecardAddDateplayed).findViewById(R.id.closeDialogBtn));
		assertEquals("White", text(create, R.id.scorecardAddteebox));
		create.findViewById(R.id.createScorecardBtn).performClick();
		waitFor(() -> shadowOf(create).peekNextStartedActivity() != null);
		Intent hole = shadowOf(create).getNextStartedActivity();
		JSONObject made = store.byId("scorecards", hole.getStringExtra("SCORECARDID"));
		assertEquals(ScorecardStepA.class.getName(), hole.getComponent().getClassName());
		assertEquals("co2", made.getString("course"));
		assertEquals(4, made.getInt("tee"));
		assertEquals(Store.at(0, "00:00"), made.getLong("date"));
	}

	/** Create without a club: the club field says so and nothing is sent. */
	@Test
	public void createWithoutClub() throws Exception {
		ScorecardsActivity list = open();
		list.findViewById(R.id.addScorecardBtn).performClick();
		Activity create = Screens.follow(list);
		create.findViewById(R.id.createScorecardBtn).performClick();
		assertEquals(create.getString(R.string.please_select_a_club_name), ((TextView) create.findViewById(R.id.scorecardAddClubname)).getError().toString());
		// Only the backend's own scorecard exists; nothing was created.
		assertEquals(1, store.list("scorecards").size());
	}

	/** Hole entry from the list's Edit: each hole's par, handicap and distance from the chosen tee; the scores entered hole by hole are kept and sent, Done goes back to the list. */
	@Test
	public void holeEntry() throws Exception {
		String id = stored(-1, -1).getString("id");
		ScorecardStepA holes = holes(id);
		View hole1 = page(holes, 0);
		// Hole 1 of course co1 seen from tee 3, shown as Blue.
		assertEquals(" Par: 4 Handicap: 7 Handicap: 7", text(hole1, R.id.couseHoleDataTV));
		// Distance from the chosen tee to hole 1.
		assertEquals("Distance From Blue: 402 Yds", text(hole1, R.id.distancetoholeTV));
		for (int b : new int[] {R.id.strokesBtn5, R.id.puttsBtn2, R.id.firBtn4, R.id.penaltyBtn1}) hole1.findViewById(b).performClick();
		holes.findViewById(R.id.tv_hole2).performClick();
		Screens.idle();
		View hole2 = page(holes, 1);
		assertEquals(" Par: 4 Handicap: 11 Handicap: 11", text(hole2, R.id.couseHoleDataTV));
		for (int b : new int[] {R.id.strokesBtn4, R.id.puttsBtn1, R.id.firBtn1, R.id.penaltyBtn0}) hole2.findViewById(b).performClick();
		// loadScoreStep's hole argument is zero-based: 0 is hole 1.
		assertEquals(5, db.loadScoreStep(id, 0).getScore());
		assertEquals(1, db.loadScoreStep(id, 1).getPutts());
		holes.findViewById(R.id.doneBtn).performClick();
		assertTrue(Screens.follow(holes) instanceof ScorecardsActivity);
		JSONObject sent = store.byId("scorecards", id);
		// Sending runs after Done; hole 2's score reaching the backend means the upload is done.
		waitFor(() -> sent.optJSONArray("scores").optInt(1) == 4);
		// Holes 1 and 2 as entered; hole 3 was never touched and stays -1.
		assertEquals("5,4,-1", head(sent, "scores"));
		assertEquals("2,1,-1", head(sent, "putts"));
		assertEquals("4,1,-1", head(sent, "fir"));
		assertEquals("1,0,-1", head(sent, "penalty"));
		// Once sent, no scorecard is left with unsynced scores.
		assertTrue(db.loadUnsyncedScoreStepScorecardIds().isEmpty());
	}

	/** A hole left without strokes: its putts are kept, its score stays empty and the total shows N/A. */
	@Test
	public void holeWithoutStrokes() throws Exception {
		String id = stored(-1, -1).getString("id");
		ScorecardStepA holes = holes(id);
		// Putts alone, with no strokes.
		page(holes, 0).findViewById(R.id.puttsBtn2).performClick();
		holes.findViewById(R.id.doneBtn).performClick();
		Screens.follow(holes);
		JSONObject sent = store.byId("scorecards", id);
		waitFor(() -> sent.optJSONArray("putts").optInt(0) == 2);
		// -1 is the empty score, as stored() seeds it.
		assertEquals(-1, sent.getJSONArray("scores").getInt(0));
		ListView rows = open().findViewById(R.id.scorecardlist);
		// With any hole lacking strokes, the list cannot total the card.
		assertEquals("Total:N/A", row(rows, 0, R.id.txtScorecardTotal));
	}

	/** A scorecard picked in the list shows its holes and the totals and stats worked out from its scores. */
	@Test
	public void summary() throws Exception {
		ScorecardsActivity list = open();
		ListView rows = list.findViewById(R.id.scorecardlist);
		layout(list);
		// With no stored scorecards, row 0 is the backend's own.
		rows.performItemClick(rows.getChildAt(0), 0, 0);
		Activity card = Screens.follow(list);
		// Hole 1's yardage of 402 shows the card's data has loaded.
		waitFor(() -> "402".equals(text(card, R.id.txtYardage1)));
		String shown = Screens.text(card);
		for (String t : new String[] {"Seoul Hills Golf Club East Course", "Handicap:8", "Total:80", "Par:10", "Bogey:8", "Birdie:0",
				"Tee Box:Blue", "FIR Rate64%", "GIR Rate44%", "Total Putts:34"})
			assertTrue(t, shown.contains(t));
		assertEquals("5", text(card, R.id.txtScore1));
		assertEquals("4", text(card, R.id.txtPar1));
		assertEquals("2", text(card, R.id.txtPutts1));
		// Hole 1 missed the green and hole 2 hit it.
		assertEquals("F", text(card, R.id.txtGIR1));
		assertEquals("T", text(card, R.id.txtGIR2));
	}

	/** Scores entered while the server cannot be reached are kept unsynced and listed from the database; once it can be reached the list's sync sends them. */
	@Test
	public void offlineThenSync() throws Exception {
		String id = stored(-1, -1).getString("id"), base = ApiConfig.siteBaseUrl;
		ScorecardStepA holes = holes(id);
		// Requests to this address fail, so score sends fail too.
		ApiConfig.setServer("http://127.0.0.1:9");
		View hole1 = page(holes, 0);
		for (int b : new int[] {R.id.strokesBtn6, R.id.puttsBtn2, R.id.firBtn4}) hole1.findViewById(b).performClick();
		holes.findViewById(R.id.doneBtn).performClick();
		ScorecardsActivity list = (ScorecardsActivity) Screens.follow(holes);
		ListView rows = list.findViewById(R.id.scorecardlist);
		waitFor(() -> rows.getAdapter() != null);
		// The list's order decides whether this card or the backend's own is row 0.
		int i = ApiConfig.scorecards.get(0).getEncryptedId().equals(id) ? 0 : 1;
		// 6 strokes on a par 4 is 2 over, counted as one double bogey.
		assertEquals("Handicap:2", row(rows, i, R.id.txtScorecardHandicap));
		assertEquals("Double Bogey:1", row(rows, i, R.id.txtScorecardDouble_bogey));
		assertEquals("Total Putts:2", row(rows, i, R.id.txtScorecardTotal_putts));
		// The card is marked unsynced in the database.
		assertEquals("[" + id + "]", db.loadUnsyncedScoreStepScorecardIds().toString());
		// The backend still has hole 1 empty.
		assertEquals(-1, store.byId("scorecards", id).getJSONArray("scores").getInt(0));
		ApiConfig.setServer(base);
		// Back on the real server, opening the list sends the unsynced scores.
		open();
		waitFor(() -> db.loadUnsyncedScoreStepScorecardIds().isEmpty());
		assertEquals("6,-1,-1", head(store.byId("scorecards", id), "scores"));
		assertEquals("2,-1,-1", head(store.byId("scorecards", id), "putts"));
	}

	/** The list, then the Edit button of the scorecard id: hole entry, once its hole pages are shown. */
	ScorecardStepA holes(String id) throws Exception {
		ScorecardsActivity list = open();
		ListView rows = list.findViewById(R.id.scorecardlist);
		// The matching row's view is built through the adapter, so the Edit button can be clicked
		// even off screen.
		for (int i = 0; i < ApiConfig.scorecards.size(); i++)
			if (ApiConfig.scorecards.get(i).getEncryptedId().equals(id)) rows.getAdapter().getView(i, null, rows).findViewById(R.id.scorecardEditBtn).performClick();
		ScorecardStepA holes = (ScorecardStepA) Screens.follow(list);
		// include2 becomes visible once the hole pages are shown.
		waitFor(() -> holes.findViewById(R.id.include2).getVisibility() == View.VISIBLE);
		layout(holes);
		Screens.idle();
		return holes;
	}

	static String head(JSONObject card, String key) throws Exception {
		JSONArray a = card.getJSONArray(key);
		// The first three holes, comma separated.
		return a.get(0) + "," + a.get(1) + "," + a.get(2);
	}

	static View page(ScorecardStepA holes, int i) {
		// Layout makes the pager create its fragments before one is read.
		layout(holes);
		Screens.idle();
		return ((Fragment) ((FragmentPagerAdapter) holes.viewPager.getAdapter()).getItem(i)).getView();
	}

	/** Touches a field that opens a screen for its result; returns that screen. */
	static Activity result(Activity from, int field) throws Exception {
		// The field is touched with ACTION_DOWN rather than clicked, because touching is what
		// opens its screen.
		from.findViewById(field).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		return Screens.follow(from);
	}

	/** Clicks the view that closes the screen opened for a result, and hands its result back. */
	static void result(Activity from, View close) {
		close.performClick();
		// The close view belongs to the screen opened for the result.
		Activity done = (Activity) close.getContext();
		// Hands that screen's result code and intent back to from, matched with the request it
		// started.
		shadowOf(from).receiveResult(shadowOf(from).getNextStartedActivityForResult().intent, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
	}

	/** A scorecard of g1 played day days from today with the same score on every hole. */
	JSONObject stored(int day, int score) throws Exception {
		JSONObject o = new JSONObject().put("golfer", "g1").put("course", "co1").put("date", Store.at(day, "12:00")).put("tee", 3);
		for (String k : new String[] {"scores", "fir", "penalty", "putts", "played", "swingFinished"}) {
			JSONArray a = new JSONArray();
			// Scores get score; keys containing ed, played and swingFinished, get false; all the
			// others get -1.
			for (int i = 0; i < 18; i++) a.put(k.equals("scores") ? score : k.contains("ed") ? false : -1);
			o.put(k, a);
		}
		// Stored with an sc-prefixed id; callers read it back as id.
		return store.add("scorecards", "sc", o);
	}

	/** The golfer g1 logged in as the app keeps it; the scorecards screen as the side menu opens it then, once its list is shown. */
	ScorecardsActivity open() throws Exception {
		// Login happens only once per test; later calls reuse it.
		if (!ApiConfig.isLoggedIn(RuntimeEnvironment.getApplication())) {
			store.byId("golfers", "g1").put("apiKey", "k1");
			// The key is set on the backend's golfer too, so its requests are accepted; commit
			// writes synchronously.
			RuntimeEnvironment.getApplication().getSharedPreferences("LoginInfo", 0).edit().putString("encryptedGolferId", "g1").putString("GolferAPIKey", "k1").commit();
		}
		// showDialog false, as the side menu opens the list.
		ScorecardsActivity list = Screens.launch(ScorecardsActivity.class, new Intent().putExtra("showDialog", false));
		waitFor(() -> ((ListView) list.findViewById(R.id.scorecardlist)).getAdapter() != null);
		return list;
	}

	static String row(ListView rows, int i, int id) {
		// A fresh row view from the adapter, so rows off screen can be read too.
		return ((TextView) rows.getAdapter().getView(i, null, rows).findViewById(id)).getText().toString();
	}

	static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	static void layout(Activity a) {
		View root = a.getWindow().getDecorView();
		// Without a size the views lay out at 0×0, so lists create no rows and pagers no pages;
		// 480×800 is used throughout.
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
	}

	static void idle(long ms) {
		// Moves the main looper's clock ahead, running delayed posts due within ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Up to 500 rounds of idling plus a 20 ms sleep, about 10 s of real time for background
		// threads.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Screens.idle();
			Thread.sleep(20);
		}
		// Fails the test if the condition still does not hold after the last round.
		assertTrue(done.getAsBoolean());
	}
}
