/*
 * Drives the app's tee-time screens under Robolectric against a backend started before each test
 * and stopped after it, following each started activity by hand. The helpers chain: dateTime walks
 * the side menu to the date form, search follows it to the list, book taps the first row and logs
 * in, pay fills a two-player booking, card fills the card screen that the payment screen asks for,
 * and back hands that screen's answer to the payment screen. Static state in ApiConfig and the
 * Stripe test token outlives activities, so start() resets it for each test. until polls, because
 * much of the screens' work finishes later than the tap that starts it.
 */
package com.tormezo.teetime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import com.facebook.Session;
import com.stripe.android.Stripe;
import com.tormezo.R;
import com.tormezo.Screens;
import com.tormezo.activities.*;
import com.tormezo.adapters.FragmentsPagerAdapter;
import com.tormezo.backend.Backend;
import com.tormezo.booking.BookActivity;
import com.tormezo.booking.PaymentActivity;
import com.tormezo.booking.PaymentCardActivity;
import com.tormezo.fragments.AccountFragment;
import com.tormezo.fragments.MenuListFragment;
import com.tormezo.model.TeeTime;
import com.tormezo.utils.ApiConfig;
import com.tormezo.utils.GolfHelper;
import com.tormezo.utils.ServerApi;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Tee-time search and list, booking after login, payment and confirmation, deals, the bookings page. */
@RunWith(RobolectricTestRunner.class)
public class TeeTimeTest {

	@Before
	public void start() throws Exception {
		// The backend is started first and its result handed to ApiConfig.setServer before any
		// screen is launched.
		ApiConfig.setServer(Backend.start());
		// With no golfer id or key each test begins logged out, which book() relies on when it
		// expects the login dialog before any booking screen.
		ApiConfig.encryptedGolferId = ApiConfig.golferApiKey = null;
		ApiConfig.userProfile = null;
		// Clears club lists that an earlier test may have left in this static map.
		ApiConfig.clubsByRegion.clear();
		// With no token the card screen's save shows "Card payment is not available";
		// creditsCoverThenCardTokenBooks relies on this before it sets a token.
		Stripe.setTokenIdForTests(null);
	}

	@After
	public void stop() {
		Backend.stop();
	}

	/**
	 * Checks the condition up to 400 times, each round calling Screens.idle and sleeping 20 ms, so
	 * it waits at least 8 s of sleep in all; the last check after the loop fails the test if the
	 * condition never held.
	 */
	static void until(BooleanSupplier done) throws Exception {
		for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
			Screens.idle();
			Thread.sleep(20);
		}
		assertTrue(done.getAsBoolean());
	}

	/**
	 * peekNextStartedActivity leaves the intent queued, so Screens.follow can still find the
	 * activity that was started.
	 */
	static Activity next(Activity from) throws Exception {
		until(() -> shadowOf(from).peekNextStartedActivity() != null);
		return Screens.follow(from);
	}

	/**
	 * The view with this id must be a TextView; otherwise the cast throws.
	 */
	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/**
	 * getView with a null convertView inflates a fresh row, so rows not yet laid out on screen can
	 * be read too.
	 */
	static View row(Activity list, int i) {
		ListView l = list.findViewById(R.id.teetimelist);
		return l.getAdapter().getView(i, null, l);
	}

	/** The side menu's Search Tee Time, Seoul, its club, the date two days ahead (from hour, or any time when < 0), searched. */
	static Activity dateTime(int hour) throws Exception {
		HomeScreenTemp home = Screens.launch(HomeScreenTemp.class, null);
		((MenuListFragment) home.getSupportFragmentManager().findFragmentById(R.id.menu_frame)).getListView().performItemClick(null, 4, 4);
		// Menu position 4 opens the region list; clubs is only assigned later, inside the next()
		// call.
		Activity regions = Screens.follow(home), clubs;
		ListView rl = regions.findViewById(R.id.regionlistlayout);
		// The adapter appears only once the regions have loaded, so the click must wait for it.
		until(() -> rl.getAdapter() != null);
		rl.performItemClick(null, 0, 0);
		ListView cl = (clubs = next(regions)).findViewById(R.id.clublistlayout);
		until(() -> cl.getAdapter() != null);
		assertEquals(2, cl.getAdapter().getCount()); // Seoul Hills and the loading footer: Han River takes no bookings
		cl.performItemClick(null, 0, 0);
		Activity dt = Screens.follow(clubs);
		// Calendar.add rolls the month and year over, so two days after 30 June gives 2 July.
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, 2);
		((DatePicker) dt.findViewById(R.id.dp_date)).updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
		// With hour < 0 the pick-time box stays unchecked and the search covers the whole day.
		if (hour >= 0) {
			dt.findViewById(R.id.ck_picktime).performClick();
			((TimePicker) dt.findViewById(R.id.tp_time)).setCurrentHour(hour);
		}
		// Returns the form rather than the list, so noTeeTimesShowsPopup can wait for a popup that
		// replaces the list.
		dt.findViewById(R.id.btn_searchteetime).performClick();
		return dt;
	}

	/** The list that search finds. */
	static Activity search(int hour) throws Exception {
		return next(dateTime(hour));
	}

	/**
	 * Enters the backend's test account and taps login; the dialog is returned only for chaining.
	 */
	static Dialog login(Dialog d) {
		((EditText) d.findViewById(R.id.et_email)).setText("kim@example.com");
		((EditText) d.findViewById(R.id.et_password)).setText("golf1234");
		d.findViewById(R.id.btn_login).performClick();
		return d;
	}

	/** The first tee time's book button, the login it asks for first: the booking form, filled from the account. */
	static Activity book(Activity list) throws Exception {
		// Logged out, the book button starts nothing yet: the assertNull shows that the login
		// dialog comes before the booking form.
		row(list, 0).findViewById(R.id.btn_bookteetime).performClick();
		assertNull(shadowOf(list).peekNextStartedActivity());
		login(ShadowDialog.getLatestDialog());
		Activity book = next(list);
		// Player 1 is filled in later from the account, so seeing "Kim" shows that the profile has
		// loaded.
		until(() -> text(book.getWindow().getDecorView(), R.id.player1Edit).equals("Kim"));
		return book;
	}

	/** Two players, 18 holes: the payment summary. */
	static Activity pay() throws Exception {
		Activity book = book(search(-1));
		// Two players: creditsCoverThenCardTokenBooks derives its total as twice the full price
		// from this.
		book.findViewById(R.id.player2Btn).performClick();
		book.findViewById(R.id.bookbutton).performClick();
		// The book button starts the payment screen right away, so follow needs no wait, unlike
		// the summary it then computes.
		Activity pay = Screens.follow(book);
		until(() -> text(pay.getWindow().getDecorView(), R.id.bookpayment).length() > 0);
		return pay;
	}

	static Activity card(Activity pay, String number) {
		// The submit button starts the card screen for a result; its intent is only peeked, so
		// back() can still take it off the queue.
		pay.findViewById(R.id.btn_submitbooking2).performClick();
		Activity card = Screens.launch(PaymentCardActivity.class, shadowOf(pay).peekNextStartedActivityForResult().intent);
		((EditText) card.findViewById(R.id.number)).setText(number);
		((Spinner) card.findViewById(R.id.expYear)).setSelection(5);
		((EditText) card.findViewById(R.id.cvc)).setText("123");
		card.findViewById(R.id.save).performClick();
		Screens.idle();
		return card;
	}

	/** The card screen's answer handed back to the payment screen, as the system does. */
	static void back(Activity pay, Activity card) {
		// getNextStartedActivity takes the card screen's intent off the queue, and the card
		// screen's result code and data are delivered to the payment screen, as if that screen had
		// closed.
		shadowOf(pay).receiveResult(shadowOf(pay).getNextStartedActivity(), shadowOf(card).getResultCode(), shadowOf(card).getResultIntent());
	}

	@Test
	public void searchListsServerTeeTimes() throws Exception {
		// With the time box set to 13, the first row found starts at 12:00 PM.
		Activity list = search(13);
		assertEquals("Seoul Hills Golf Club|East Course|12:00 PM|4 slots available", text(row(list, 0), R.id.clubname) + "|"
				+ text(row(list, 0), R.id.coursename) + "|" + text(row(list, 0), R.id.date) + "|" + text(row(list, 0), R.id.slots));
		assertTrue(text(row(list, 0), R.id.tv_fullprice).endsWith("/18 holes"));
		// The first page holds 10 tee times; the next-page button opens page 2 as a new activity.
		assertEquals(10, ((ListView) list.findViewById(R.id.teetimelist)).getAdapter().getCount());
		list.findViewById(R.id.iv_nextpage).performClick();
		Activity page2 = next(list);
		assertEquals("2:30 PM", text(row(page2, 0), R.id.date));
		// The next-page button is hidden on page 2, its last page.
		assertEquals(View.INVISIBLE, page2.findViewById(R.id.iv_nextpage).getVisibility());
		// The region and date search, which nothing in the app starts, by its intent.
		Activity s = Screens.launch(SearchTeeTimeActivity.class, null);
		// The second region button, index 1, loads the Jeju clubs.
		until(() -> ((LinearLayout) s.findViewById(R.id.regionlayout)).getChildCount() == 2);
		((LinearLayout) s.findViewById(R.id.regionlayout)).getChildAt(1).performClick();
		until(() -> Screens.text(s).contains("Jeju Ocean Golf Resort"));
		assertEquals("Jeju Courses", text(s.getWindow().getDecorView(), R.id.tv_coursecount));
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, 2);
		((EditText) s.findViewById(R.id.et_date)).setText(c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH));
		s.findViewById(R.id.btn_search).performClick();
		Activity jeju = next(s);
		View first = row(jeju, 0);
		assertEquals("Jeju Ocean Golf Resort|6:30 AM", text(first, R.id.clubname) + "|" + text(first, R.id.date));
		assertEquals(View.INVISIBLE, jeju.findViewById(R.id.iv_prevpage).getVisibility()); // a new search starts on page 1
	}

	/** The club has nothing from 18:00: the popup says so. */
	@Test
	public void noTeeTimesShowsPopup() throws Exception {
		dateTime(18);
		// No list is started; the tee-time popup dialog is shown on the date form instead.
		until(() -> ShadowDialog.getLatestDialog() instanceof TeeTimePopupDialog);
		ArrayList<View> shown = new ArrayList<>();
		// Each line adds the views whose text matches it, so two matches stand for both lines.
		for (String line : new String[] {"No tee times found.", "Please try another date or time."})
			ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(shown, line, View.FIND_VIEWS_WITH_TEXT);
		assertEquals(2, shown.size());
	}

	@Test
	public void bookingAsksLoginFirst() throws Exception {
		Activity book = book(search(-1));
		// The book tap stores the chosen tee time in ApiConfig, where the booking form also reads
		// it.
		TeeTime t = ApiConfig.selectedTeeTime;
		assertEquals("SEOUL HILLS GOLF CLUB|010-1234-5678", text(book.getWindow().getDecorView(), R.id.clubname) + "|"
				+ text(book.getWindow().getDecorView(), R.id.phonenumberEdit));
		Spinner prices = book.findViewById(R.id.pricetype);
		// Spinner item 0 is the 18-hole price and item 1 the 9-hole price.
		assertEquals(GolfHelper.formatCurrency(t.getHalfHolesPrice()) + "/9 holes", prices.getAdapter().getItem(1));
		((EditText) book.findViewById(R.id.player2Edit)).setText("Lee");
		((EditText) book.findViewById(R.id.player3Edit)).setText("Park");
		((EditText) book.findViewById(R.id.player4Edit)).setText("Choi");
		// Four names are typed but three players are chosen, so only the first three are booked.
		book.findViewById(R.id.player3Btn).performClick();
		prices.setSelection(1);
		book.findViewById(R.id.bookbutton).performClick();
		assertEquals(PaymentActivity.class.getName(), shadowOf(book).getNextStartedActivity().getComponent().getClassName());
		assertEquals(3, ApiConfig.bookingPlayerCount);
		assertEquals("[Kim, Lee, Park]", t.getPlayers().toString()); // the hidden fourth name is not booked
		// Choosing spinner position 1 is stored as price type 2.
		assertEquals(2, t.getPriceType());
		Session.setActiveSession(null); // as after a restart that kept the login: no Facebook session
		shadowOf(book).callOnActivityResult(1, Activity.RESULT_CANCELED, null); // a result then does not crash
	}

	@Test
	public void badPlayerEntryIsRefused() throws Exception {
		Activity book = book(search(-1));
		((EditText) book.findViewById(R.id.player2Edit)).setText("4");
		book.findViewById(R.id.bookbutton).performClick();
		assertEquals(book.getString(R.string.error_player_wronginput), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(book).getNextStartedActivity());
	}

	@Test
	public void creditsCoverThenCardTokenBooks() throws Exception {
		Activity pay = pay();
		// Two players at the full 18-hole price.
		String total = GolfHelper.formatCurrency(2 * ApiConfig.selectedTeeTime.getFullHolesPrice());
		// Credits cover the whole total, so the part left to pay is $0.00.
		assertEquals(total + "|" + total + "|$0.00", text(pay.getWindow().getDecorView(), R.id.totalcost) + "|"
				+ text(pay.getWindow().getDecorView(), R.id.paybycredits) + "|" + text(pay.getWindow().getDecorView(), R.id.bookpayment));
		Activity card = card(pay, "4242424242424242");
		// No token is set yet, so the save is refused and the card screen stays open.
		assertEquals("Card payment is not available", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertFalse(card.isFinishing());
		Stripe.setTokenIdForTests("tok_visa");
		card.findViewById(R.id.save).performClick();
		assertTrue(card.isFinishing());
		back(pay, card);
		Activity done = next(pay);
		JSONObject b = Backend.store().list("bookings").get(0);
		assertEquals(b.getString("confirmation"), text(done.getWindow().getDecorView(), R.id.comfirmation_id));
		// Expects golfer g1, course co1, two players, and credit of 500 less the truncated total,
		// e.g. 500 − 2 × 135 = 230 at $135.
		assertEquals("g1|co1|2|" + (500 - 2 * (int) ApiConfig.selectedTeeTime.getFullHolesPrice()), b.get("golfer") + "|" + b.get("course") + "|"
				+ b.get("players") + "|" + Backend.store().byId("golfers", "g1").get("credit"));
	}

	@Test
	public void badCardNumberIsRefused() throws Exception {
		// One changed last digit makes the number fail the card check, and the screen stays open.
		Activity card = card(pay(), "4242424242424241");
		assertEquals("The card number that you entered is invalid", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertFalse(card.isFinishing());
	}

	@Test
	public void slotTakenMeanwhileSearchesAgain() throws Exception {
		Activity pay = pay();
		TeeTime t = ApiConfig.selectedTeeTime;
		// A booking by another golfer at the same course and time is put straight into the store;
		// its time is the tee time's date parsed as "yyyy-MM-dd HH:mm" in milliseconds.
		Backend.store().add("bookings", "b", new JSONObject().put("golfer", "g2").put("club", "c1").put("course", t.getCourseId())
				.put("teeTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").parse(t.getDate()).getTime()));
		Stripe.setTokenIdForTests("tok_visa");
		back(pay, card(pay, "4242424242424242"));
		Activity again = next(pay);
		// The booking is refused as already taken: a toast, then a new search list whose first row
		// is another course.
		assertEquals(pay.getString(R.string.error_teetimebooked), ShadowToast.getTextOfLatestToast());
		assertEquals(TeeTimeListActivity.class, again.getClass());
		assertEquals("West Course|6:30 AM", text(row(again, 0), R.id.coursename) + "|" + text(row(again, 0), R.id.date));
		// Only the booking put in by hand exists; the refused one was not stored.
		assertEquals(1, Backend.store().list("bookings").size());
	}

	@Test
	public void dealsLeadIntoBooking() throws Exception {
		Activity deals = Screens.launch(DealTabsActivity.class, null);
		ViewPager pager = deals.findViewById(R.id.viewpager);
		// The pager gets children only once its fragments have made their views.
		until(() -> pager.getAdapter() != null && pager.getChildCount() > 0);
		// The third tab title selects page 2, counting from 0.
		deals.findViewById(R.id.tv_deal3title).performClick();
		assertEquals(2, pager.getCurrentItem());
		pager.setCurrentItem(0);
		ListView l = ((FragmentsPagerAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.lv_deallistlayout);
		assertEquals(2, l.getAdapter().getCount()); // the featured ones
		View row = l.getAdapter().getView(1, null, l);
		assertEquals("Jeju Ocean Golf Resort", text(row, R.id.tv_deal_clubname));
		// The image tap starts the booking form directly; taking that intent off the queue lets
		// the following follow find the date tap's activity.
		row.findViewById(R.id.dealsImage).performClick();
		assertEquals(BookActivity.class.getName(), shadowOf(deals).getNextStartedActivity().getComponent().getClassName());
		row.findViewById(R.id.ll_deal_date).performClick();
		Activity first = Screens.follow(deals);
		// The date tap's screen asks for a login before it opens the booking form.
		login(ShadowDialog.getLatestDialog());
		Activity book = next(first);
		until(() -> text(book.getWindow().getDecorView(), R.id.player1Edit).equals("Kim"));
		// The booked tee time's time is the date shown on the deal row.
		assertEquals("JEJU OCEAN GOLF RESORT|" + text(row, R.id.tv_deal_date), text(book.getWindow().getDecorView(), R.id.clubname) + "|"
				+ ApiConfig.selectedTeeTime.getTime());
		assertEquals("$135.00/18 holes", ((Spinner) book.findViewById(R.id.pricetype)).getAdapter().getItem(0));
	}

	/** Without a network the deals screen loads nothing, and a tab title tapped does not stop it. */
	@Test
	public void dealsOffline() throws Exception {
		// A null active network stands for being offline.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		Activity deals = Screens.launch(DealTabsActivity.class, null);
		deals.findViewById(R.id.tv_deal2title).performClick();
		assertFalse(deals.isFinishing());
	}

	@Test
	public void bookingShowsOnBookingsPage() throws Exception {
		// Logs in through the API alone, with no screens; "#S" is the answer the test expects.
		assertEquals("#S", ServerApi.registerDevice("kim@example.com", "golf1234", "1", "", ""));
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, 3);
		// The date goes as month/day/year three days ahead, and the first tee time returned is
		// booked.
		TeeTime t = ServerApi.fetchTeeTimes("3", "c4", (c.get(Calendar.MONTH) + 1) + "/" + c.get(Calendar.DAY_OF_MONTH) + "/" + c.get(Calendar.YEAR), "10", "1").get(0);
		t.setPlayers(java.util.Arrays.asList("Kim", "Lee"));
		t.setPriceType(2);
		// Matches the two names, as the booking form sets this count for the players chosen.
		ApiConfig.bookingPlayerCount = 2;
		assertTrue(ServerApi.submitBooking2(t, RuntimeEnvironment.getApplication(), "tok_visa").contains("#S"));
		// The account screen opened with indexOfFragment 1 shows the bookings page.
		Activity acc = Screens.launch(AccountFragment.class, new Intent().putExtra("indexOfFragment", 1));
		until(() -> Screens.text(acc).contains("Jeju Ocean Golf Resort"));
		assertTrue(Screens.text(acc).contains(Backend.store().list("bookings").get(0).getString("confirmation")));
		assertTrue(Screens.text(acc).contains("Kim, Lee"));
	}
}
