/*
 * Robolectric tests of the intro, the home screen's banner pager, the update prompt, the side
 * menu, Help and About, run against a local Backend. The backend is started before each test and
 * stopped after it, and the app starts logged out. home launches the home screen and waits until
 * the banners have loaded. Most checks poll with waitFor while the main looper runs, then assert
 * on intents started, dialogs shown, notifications or backend records.
 */
package com.tormezo.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.TransitionDrawable;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.tormezo.R;
import com.tormezo.Screens;
import com.tormezo.activities.*;
import com.tormezo.backend.Backend;
import com.tormezo.helpusscreen.HelpScreen;
import com.tormezo.utils.ApiConfig;

import java.io.InputStream;
import java.net.URL;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The intro, home's banners, the update prompt, the side menu, Help and About. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	@Before
	public void server() throws Exception {
		ApiConfig.setServer(Backend.start());
		// Clearing the login makes home run logged out; the scorecards item relies on this to
		// carry showDialog.
		ApiConfig.encryptedGolferId = ApiConfig.golferApiKey = null;
	}

	@After
	public void stop() {
		Backend.stop();
	}

	/**
	 * Unlike ClubTest's until, this loop uses a 15-second wall-clock deadline. The condition is
	 * checked before each round, so a condition already true returns at once without idling.
	 */
	static void waitFor(BooleanSupplier done) throws Exception {
		for (long end = System.currentTimeMillis() + 15000; !done.getAsBoolean(); Thread.sleep(20)) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Screens.idle();
		}
	}

	static HomeScreenTemp home() throws Exception {
		HomeScreenTemp home = Screens.launch(HomeScreenTemp.class, null);
		// The pager's adapter is set only once the server's banners arrive, which is what home
		// waits for.
		ViewPager pager = home.findViewById(R.id.bannerHomeScreen);
		waitFor(() -> pager.getAdapter() != null);
		return home;
	}

	/** Each tap on the intro moves on; the third opens home. */
	@Test
	public void introTapsLeadHome() throws Exception {
		// This must be the run's first MainActivity launch, so following it reaches the intro.
		Activity intro = Screens.follow(Screens.launch(MainActivity.class, null));
		ImageView step = intro.findViewById(R.id.iv_stepimage);
		// Each of the first two taps swaps the image through a TransitionDrawable whose layer 1 is
		// the next step, and starts nothing.
		for (int next : new int[] {R.drawable.step2_1, R.drawable.step3_1}) {
			step.performClick();
			assertEquals(next, shadowOf(((TransitionDrawable) step.getDrawable()).getDrawable(1)).getCreatedFromResId());
			assertEquals(null, shadowOf(intro).getNextStartedActivity());
		}
		// The third tap starts home and finishes the intro.
		step.performClick();
		assertEquals(HomeScreenTemp.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
		assertTrue(intro.isFinishing());
	}

	/** The server's active banners show, one bullet each; the pager slides by itself, past the last back to the first, and the bullets follow; a tap opens the link; back asks. */
	@Test
	public void homeShowsBannersThatSlideAndOpen() throws Exception {
		HomeScreenTemp home = home();
		ViewPager pager = home.findViewById(R.id.bannerHomeScreen);
		LinearLayout bullets = home.findViewById(R.id.bannercount);
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals(3, bullets.getChildCount());
		// The page whose left edge equals the pager's scroll offset is the one on screen; its
		// first child takes the click.
		for (int i = 0; i < pager.getChildCount(); i++) // the shown page: Pro Shop, whose link lacks its scheme
			if (pager.getChildAt(i).getLeft() == pager.getScrollX()) ((ViewGroup) pager.getChildAt(i)).getChildAt(0).performClick();
		Intent link = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		assertEquals("http://www.example.com/proshop", link.getDataString());
		waitFor(() -> pager.getCurrentItem() == 1);
		// Forty 20 ms steps, each drawing the window into a 320x480 bitmap, carry the slide
		// animation through to its end before the bullets are checked.
		for (int i = 0; i < 40; i++) { // the host draws the frames of the slide
			shadowOf(home.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
			home.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888)));
		}
		// Only bullet 1, the current page's bullet, uses icon_bullet_1.
		for (int i = 0; i < 3; i++)
			assertEquals(i == 1 ? R.drawable.icon_bullet_1 : R.drawable.icon_bullet,
					shadowOf(((ImageView) bullets.getChildAt(i)).getDrawable()).getCreatedFromResId());
		waitFor(() -> pager.getCurrentItem() == 2);
		long last = System.currentTimeMillis();
		// The pager wraps from the last banner back to the first.
		waitFor(() -> pager.getCurrentItem() == 0);
		assertTrue("the first banner comes back on the next tick (4 s)", System.currentTimeMillis() - last < 6000);
		// Negative comes first because positive finishes home; each back press shows confirm_exit.
		for (int which : new int[] {DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
			home.onBackPressed();
			AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals(home.getString(R.string.confirm_exit), shadowOf(ask).getMessage().toString());
			ask.getButton(which).performClick();
			Screens.idle();
			assertEquals(which == DialogInterface.BUTTON_POSITIVE, home.isFinishing());
		}
	}

	/** A newer version on the server brings up the update prompt: later closes it, update downloads the file under its progress notification. */
	@Test
	public void newerVersionPromptsUpdate() throws Exception {
		// Server version 2 is newer, so each home launch shows the update dialog. The loop presses
		// later first, then update.
		Backend.store().setAppVersion(2);
		for (int button : new int[] {R.id.laterUpdateBtn, R.id.updateAPPBtn}) {
			home();
			Dialog prompt = ShadowDialog.getLatestDialog();
			assertTrue(prompt instanceof UpdateApkDialog && prompt.isShowing());
			prompt.findViewById(button).performClick();
			assertFalse(prompt.isShowing());
		}
		NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		// The download's notification, id 42, has a progress maximum of 100. It is removed when
		// the download ends, after which the backend has one download record for the apk path.
		assertEquals(100, shadowOf(nm).getNotification(42).extras.getInt(Notification.EXTRA_PROGRESS_MAX));
		waitFor(() -> shadowOf(nm).getNotification(42) == null);
		assertEquals(1, Backend.store().where("downloads", "path", "/apk/com.tormezo.apk").size());
	}

	/** The menu key and the header's button open the side menu; each item opens its screen, exit leaves. */
	@Test
	public void sideMenuOpensEachScreen() throws Exception {
		// With checkActivities on, starting an activity the manifest does not declare fails, so
		// every menu target is also checked as declared.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		HomeScreenTemp home = home();
		// The menu key toggles the sliding menu, so two presses open it and then close it.
		home.onKeyUp(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
		assertTrue(home.getSlidingMenu().isMenuShowing());
		home.onKeyUp(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
		assertFalse(home.getSlidingMenu().isMenuShowing());
		ListView list = home.findViewById(android.R.id.list);
		Class<?>[] screens = {HomeScreenTemp.class, ScorecardsActivity.class, RegionListActivity.class, MapViewActivity.class,
				RegionListActivity.class, WallActivity.class, com.tormezo.fragments.AccountFragment.class, WriteCourseReviewActivity.class,
				FeedbackActivity.class, HelpScreen.class};
		// The loop runs one past the array: that last row is exit, which starts nothing and
		// finishes home.
		for (int i = 0; i <= screens.length; i++) {
			// A click that opened a screen may have closed the menu, so the header button reopens
			// it first.
			if (!home.getSlidingMenu().isMenuShowing()) home.findViewById(R.id.btn_menu).performClick();
			list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
			Intent next = shadowOf(home).getNextStartedActivity();
			assertEquals(i < screens.length ? screens[i].getName() : null, next == null ? null : next.getComponent().getClassName());
			if (i == 1) assertTrue(next.getBooleanExtra("showDialog", false)); // not logged in: the scorecards ask to log in
			// Positions 2 and 4 both open RegionListActivity; only position 4 sets tee-time search
			// mode.
			if (i == 2 || i == 4) assertEquals(i == 4, next.getBooleanExtra("isSearchTeeTimeMode", false));
		}
		assertTrue(home.isFinishing());
	}

	/** Help from the menu shows the server's help page; About, started by its intent, shows its header and mails support. */
	@Test
	public void helpAndAbout() throws Exception {
		HomeScreenTemp home = home();
		home.findViewById(R.id.btn_menu).performClick();
		ListView list = home.findViewById(android.R.id.list);
		// Menu position 9 opens HelpScreen.
		list.performItemClick(list.getAdapter().getView(9, null, list), 9, 9);
		WebView web = Screens.follow(home).findViewById(R.id.helpWebView);
		String url = shadowOf(web).getLastLoadedUrl();
		assertEquals(ApiConfig.mobileHelpUrl, url);
		// The help URL is fetched from the running backend to check that it serves the help page.
		try (InputStream in = new URL(url).openStream()) {
			assertTrue(new String(in.readAllBytes()).contains("<title>Tormezo Golf help</title>"));
		}
		Intent about = new Intent(home, AboutusActivity.class);
		// resolveActivity returning non-null shows the manifest declares AboutusActivity for this
		// explicit intent.
		assertTrue(home.getPackageManager().resolveActivity(about, 0) != null);
		Activity screen = Screens.launch(AboutusActivity.class, about);
		assertTrue(Screens.text(screen).startsWith("Menu\nAbout Us\n" + screen.getString(R.string.tormezo_support_emailadd)));
		screen.findViewById(R.id.tv_contactcontent).performClick();
		// The started intent carries the mail intent in EXTRA_INTENT, as a chooser does; its first
		// address is the support email.
		Intent mail = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(screen.getString(R.string.tormezo_support_emailadd), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
	}
}
