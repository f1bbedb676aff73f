/*
 * Exercises the golfer and buddy walls under Robolectric against a backend started before each
 * test, logging in as Kim through the side menu's login dialog. The helpers chain: wall opens the
 * wall after login, compose opens the post screen, comments and page open a post's comments or its
 * author's page, row finds a shown row by its text, pull fakes a pull-to-refresh gesture, and post
 * adds posts straight into the store. Tests check both the text on screen via Screens.text and the
 * records in Backend.store(). The tests expect the backend to start with two posts, one comment on
 * Kim's post, a friend Lee and a pending request from Park.
 */
package com.tormezo.wall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.tormezo.R;
import com.tormezo.Screens;
import com.tormezo.activities.GalleryDialog;
import com.tormezo.activities.GolferWallPostClubNearByListActivity;
import com.tormezo.activities.HomeScreenTemp;
import com.tormezo.activities.MapViewActivity;
import com.tormezo.backend.Backend;
import com.tormezo.backend.Req;
import com.tormezo.fragments.MenuListFragment;
import com.tormezo.utils.ApiConfig;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import eu.erikw.PullToRefreshListView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The walls, posting, comments and deletes, a golfer's page, friend requests. */
@RunWith(RobolectricTestRunner.class)
public class WallTest {

	@Before
	public void start() throws Exception {
		ApiConfig.setServer(Backend.start());
		// Logged out, so wall() always meets the login dialog.
		ApiConfig.encryptedGolferId = ApiConfig.golferApiKey = null;
	}

	@After
	public void stop() {
		Backend.stop();
	}

	/**
	 * Each of up to 300 rounds moves the main looper's clock on 100 ms, running the tasks that
	 * fall due in it, then sleeps 20 ms so background threads can get on; the last check fails the
	 * test if the condition never held.
	 */
	static void until(BooleanSupplier done) throws Exception {
		for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(20);
		}
		assertTrue(done.getAsBoolean());
	}

	/** Home, the side menu's Golfer Wall, its login dialog (as Kim): the wall the login opens. */
	static Activity wall() throws Exception {
		HomeScreenTemp home = Screens.launch(HomeScreenTemp.class, null);
		((MenuListFragment) home.getSupportFragmentManager().findFragmentById(R.id.menu_frame)).getListView().performItemClick(null, 5, 5);
		Activity first = Screens.follow(home);
		Dialog d = ShadowDialog.getLatestDialog();
		((EditText) d.findViewById(R.id.et_email)).setText("kim@example.com");
		((EditText) d.findViewById(R.id.et_password)).setText("golf1234");
		d.findViewById(R.id.btn_login).performClick();
		// The wall is started only after the login answer arrives, so this must poll.
		until(() -> shadowOf(first).peekNextStartedActivity() != null);
		return Screens.follow(first);
	}

	/** The post screen that the wall's header button opens, with text typed. */
	static Activity compose(Activity w, String text) throws Exception {
		w.findViewById(R.id.postGolferWallBtn).performClick();
		Activity p = Screens.follow(w);
		((EditText) p.findViewById(R.id.wallEditText)).setText(text);
		return p;
	}

	/** The shown list row whose text (commentWallTV, else myfrndName) is text. */
	static View row(ListView l, String text) {
		for (int i = 0; i < l.getChildCount(); i++) {
			// Friends-list rows carry their name in myfrndName; other lists carry it in
			// commentWallTV.
			TextView t = l.getChildAt(i).findViewById(l.getId() == R.id.myfrndListView ? R.id.myfrndName : R.id.commentWallTV);
			if (t != null && t.getText().toString().equals(text)) return l.getChildAt(i);
		}
		return null;
	}

	/** Kim's wall, then the comments of Kim's post. */
	static Activity comments(Activity w) throws Exception {
		ListView list = w.findViewById(R.id.frndwallListView);
		until(() -> row(list, "Broke 85 for the first time!") != null);
		// Tapping a post's comment count opens its comments screen.
		row(list, "Broke 85 for the first time!").findViewById(R.id.commentWallCountTV).performClick();
		Activity c = Screens.follow(w);
		until(() -> Screens.text(c).contains("Well played!"));
		return c;
	}

	/** The page of the golfer whose name is on the wall's post. */
	static Activity page(Activity w, String post) throws Exception {
		ListView list = w.findViewById(R.id.frndwallListView);
		until(() -> row(list, post) != null);
		row(list, post).findViewById(R.id.golferNameTV).performClick();
		Activity d = Screens.follow(w);
		// "Handicap" shows only once the profile has loaded.
		until(() -> Screens.text(d).contains("Handicap"));
		return d;
	}

	/** A finger pulls the list down from its top. */
	static void pull(ListView list) {
		// Only a down at y 10 and an up at y 400, with no moves in between, make up the pull.
		list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 400, 0));
	}

	/**
	 * Post ids get the prefix "w", and "at" is set to minutesAgo minutes before now, e.g. 5000
	 * minutes is 300,000,000 ms.
	 */
	static void post(String golfer, String text, int minutesAgo) throws Exception {
		Backend.store().add("posts", "w", Req.obj("golfer", golfer, "club", null, "text", text, "images", new JSONArray()))
				.put("at", System.currentTimeMillis() - minutesAgo * 60000L);
	}

	/** The buddy wall lists the friends' posts newest first; its end loads the next page; a pull shows a new post; the golfer wall holds one's own. */
	@Test
	public void walls() throws Exception {
		// Five posts by Lee from 5000 up to 25000 minutes ago; the oldest, "Old round 5", shows
		// only after the list's end has loaded more.
		for (int i = 1; i <= 5; i++) post("g2", "Old round " + i, 5000 * i);
		Activity w = wall();
		ListView list = w.findViewById(R.id.frndwallListView);
		until(() -> Screens.text(w).contains("Comments (1)"));
		assertTrue(Screens.text(w).startsWith("Menu\nGolfer Wall\nLee\n@Jeju Ocean Golf Resort\n"));
		assertTrue(Screens.text(w).matches("(?s).*\nWindy round at Jeju Ocean today.\nComments \\(0\\)\nKim\n.*\nBroke 85 for the first time!\nComments \\(1\\)\n"));
		assertTrue(list.getChildAt(0).findViewById(R.id.wallImageView).isShown());
		// The selection is set again on each poll, because each page that loads moves the list's
		// end.
		until(() -> {
			list.setSelection(list.getCount() - 2);
			return Screens.text(w).contains("Old round 5");
		});
		post("g2", "Fresh news", 1);
		// The list goes back to its top and is laid out before the pull, which the pull starts
		// from.
		list.setSelection(0);
		Screens.idle();
		pull(list);
		until(() -> Screens.text(w).matches("Menu\nGolfer Wall\nLee\n[^\n]*\nFresh news\n(?s).*"));
		((TabHost) w.findViewById(android.R.id.tabhost)).setCurrentTab(1);
		until(() -> Screens.text(w).contains("Broke 85"));
		assertFalse(Screens.text(w).contains("Windy"));
		Backend.store().list("posts").clear(); // a pull that finds nothing still ends, on both walls
		// Tab 1 first, then tab 0; isRefreshing being true right after the pull shows that the
		// pull started, and the wait shows that it ends with nothing found.
		for (int tab = 1; tab >= 0; tab--) {
			((TabHost) w.findViewById(android.R.id.tabhost)).setCurrentTab(tab);
			Screens.idle();
			PullToRefreshListView l = w.findViewById(tab == 1 ? R.id.golferwallListView : R.id.frndwallListView);
			pull(l);
			assertTrue(l.isRefreshing());
			until(() -> !l.isRefreshing());
		}
	}

	/** The header's post button: text, a photo from the gallery, then one from the camera, and a nearby club; stored, and first on the golfer wall. */
	@Test
	public void postWithPhotoAndClub() throws Exception {
		Activity w = wall();
		Activity p = compose(w, "Eagle on the 4th");
		p.findViewById(R.id.cameraWallBtn).performClick();
		// The photo is tagged as turned by 90 degrees; its bytes are kept so the test can show
		// that the file is left as it was.
		File photo = Screens.turnedPhoto(ExifInterface.ORIENTATION_ROTATE_90);
		byte[] original = Files.readAllBytes(photo.toPath());
		shadowOf(p).receiveResult(shadowOf(p).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		assertTrue(p.findViewById(R.id.imagePreview).isShown());
		assertTrue(Arrays.equals(original, Files.readAllBytes(photo.toPath()))); // the turned copy is sent, the photo is left as it was
		// The camera's photo replaces it, taken while the screen was made again.
		p.findViewById(R.id.cameraWallBtn).performClick();
		// The chooser intent is kept, because its result must reach the screen made again.
		Intent chooser = shadowOf(p).getNextStartedActivity();
		Screens.takePhoto(chooser, ExifInterface.ORIENTATION_ROTATE_90);
		p = Screens.recreate(p);
		// Null data, as from a camera that wrote to the place it was given.
		shadowOf(p).receiveResult(chooser, Activity.RESULT_OK, null);
		assertTrue(p.findViewById(R.id.imagePreview).isShown());
		p.findViewById(R.id.mapWallBtn).performClick();
		Intent toMap = shadowOf(p).getNextStartedActivity();
		Activity map = Screens.launch(MapViewActivity.class, toMap);
		Location here = new Location(LocationManager.GPS_PROVIDER);
		// A position near the club nearby is simulated; the map starts the nearby-club list once
		// it has a location.
		here.setLatitude(37.40);
		here.setLongitude(127.11);
		shadowOf(map.getSystemService(LocationManager.class)).simulateLocation(here);
		until(() -> shadowOf(map).peekNextStartedActivity() != null);
		Intent toList = shadowOf(map).getNextStartedActivity();
		Activity clubs = Screens.launch(GolferWallPostClubNearByListActivity.class, toList);
		ListView l = clubs.findViewById(R.id.clublistlayout);
		l.performItemClick(l.getChildAt(0), 0, 0);
		// The answers go back in order: the club list's to the map, then the map's, which carries
		// the club, to the post screen.
		shadowOf(map).receiveResult(toList, Activity.RESULT_OK, shadowOf(clubs).getResultIntent());
		shadowOf(p).receiveResult(toMap, Activity.RESULT_OK, shadowOf(map).getResultIntent());
		// The post screen shows the chosen club with a "-@" prefix.
		assertEquals("-@Seoul Hills Golf Club", ((TextView) p.findViewById(R.id.clubNameTV)).getText().toString());
		p.findViewById(R.id.postWallBtn).performClick();
		until(p::isFinishing);
		JSONObject stored = Backend.store().list("posts").get(0);
		assertEquals("g1 c1 Eagle on the 4th", stored.get("golfer") + " " + stored.get("club") + " " + stored.get("text"));
		// The upload is the cached wallpost.png copy: the stored 300x300 file has the same size.
		assertEquals(Files.size(new File(p.getCacheDir(), "wallpost.png").toPath()), Backend.store().files.get("300x300_" + stored.getJSONArray("images").get(0)).length);
		((TabHost) w.findViewById(android.R.id.tabhost)).setCurrentTab(1);
		until(() -> Screens.text(w).startsWith("Menu\nGolfer Wall\nKim\n@Seoul Hills Golf Club\n"));
		assertTrue(Screens.text(w).matches("(?s)[^(]*\nEagle on the 4th\nComments \\(0\\)\n.*"));
	}

	/** A web photo that cannot be saved (a folder stands at its file) is dropped, and the post goes without it. */
	@Test
	public void webPhotoNotSaved() throws Exception {
		Activity p = compose(wall(), "Par on the 9th");
		// A folder named image.jpg stands where the web photo would be saved, so saving it fails.
		new File(Environment.getExternalStorageDirectory(), "image.jpg/kept").mkdirs();
		p.findViewById(R.id.cameraWallBtn).performClick();
		Uri web = Uri.parse("content://photos/item").buildUpon().appendPath(ApiConfig.staticPath + "/googleusercontent.png").build();
		shadowOf(p).receiveResult(shadowOf(p).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(web));
		// The post is sent only once the button is enabled.
		until(() -> p.findViewById(R.id.postWallBtn).isEnabled());
		p.findViewById(R.id.postWallBtn).performClick();
		until(p::isFinishing);
		JSONObject stored = Backend.store().list("posts").get(0);
		// The text is stored with no images.
		assertEquals("Par on the 9th 0", stored.get("text") + " " + stored.getJSONArray("images").length());
	}

	/** A post of blanks is not sent. */
	@Test
	public void emptyPost() throws Exception {
		Activity p = compose(wall(), "   ");
		p.findViewById(R.id.postWallBtn).performClick();
		// Sleeping and idling give a send time to run; the post screen stays open and only the two
		// starting posts remain.
		Thread.sleep(300);
		Screens.idle();
		assertFalse(p.isFinishing());
		assertEquals(2, Backend.store().list("posts").size());
	}

	/** A post's comments; a new one is stored and shown; one's own comment, then one's own post, deleted after the question. */
	@Test
	public void commentsAndDeletes() throws Exception {
		Activity w = wall();
		Activity c = comments(w);
		assertTrue(Screens.text(c).contains("Lee\n"));
		((EditText) c.findViewById(R.id.writeCommentEV)).setText("Thanks, Lee!");
		c.findViewById(R.id.postCommentBtn).performClick();
		ListView l = c.findViewById(R.id.golferwallCommentListView);
		// A hidden progress bar on the new row shows that the comment has been sent.
		until(() -> row(l, "Thanks, Lee!") != null && !row(l, "Thanks, Lee!").findViewById(R.id.progressBar1).isShown());
		assertEquals("g1", Backend.store().find("comments", "text", "Thanks, Lee!").get("golfer"));
		// Only one's own comments show a delete button.
		assertFalse(row(l, "Well played!").findViewById(R.id.deleteBtn).isShown());
		row(l, "Thanks, Lee!").findViewById(R.id.deleteBtn).performClick();
		// helpus_tapmeBtn confirms the delete in the dialog.
		ShadowDialog.getLatestDialog().findViewById(R.id.helpus_tapmeBtn).performClick();
		// One comment is left, the one the backend started with.
		until(() -> Backend.store().list("comments").size() == 1 && !Screens.text(c).contains("Thanks, Lee!"));
		assertEquals(c.getString(R.string.wall_comment_deletemsgsuccess), ShadowToast.getTextOfLatestToast());
		ListView list = w.findViewById(R.id.frndwallListView);
		// Another golfer's post shows no delete button.
		assertFalse(row(list, "Windy round at Jeju Ocean today.").findViewById(R.id.deleteBtn).isShown());
		row(list, "Broke 85 for the first time!").findViewById(R.id.deleteBtn).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.helpus_tapmeBtn).performClick();
		// Deleting Kim's post w2 also deletes its comments.
		until(() -> Backend.store().byId("posts", "w2") == null && !Screens.text(w).contains("Broke 85"));
		assertTrue(Backend.store().where("comments", "content", "w2").isEmpty());
	}

	/** A comment typed and erased again cannot be posted: the button goes back to disabled. */
	@Test
	public void emptyComment() throws Exception {
		Activity c = comments(wall());
		EditText e = c.findViewById(R.id.writeCommentEV);
		e.setText("Hi");
		// The post button follows the text: enabled with text, disabled once it is erased.
		assertTrue(c.findViewById(R.id.postCommentBtn).isEnabled());
		e.setText("");
		assertFalse(c.findViewById(R.id.postCommentBtn).isEnabled());
	}

	/** A delete closed with the dialog's close button keeps the post. */
	@Test
	public void deleteCancelled() throws Exception {
		Activity w = wall();
		ListView list = w.findViewById(R.id.frndwallListView);
		until(() -> row(list, "Broke 85 for the first time!") != null);
		row(list, "Broke 85 for the first time!").findViewById(R.id.deleteBtn).performClick();
		// The close button dismisses the dialog without deleting.
		ShadowDialog.getLatestDialog().findViewById(R.id.closeBtn).performClick();
		Thread.sleep(300);
		Screens.idle();
		assertTrue(Screens.text(w).contains("Broke 85"));
		assertEquals(2, Backend.store().list("posts").size());
	}

	/** A name on a post opens the golfer's page: profile, equipment, galleries; from there the golfer's wall and friends; a golfer with no galleries. */
	@Test
	public void golferPage() throws Exception {
		Activity w = wall();
		Activity d = page(w, "Broke 85 for the first time!");
		// The page begins with the name twice, then the place and the handicap.
		assertTrue(Screens.text(d).startsWith("Kim\nKim\nSeoul, Korea\nHandicap: 88\n"));
		View tabs = d.getWindow().getDecorView();
		// Tag "2" opens the equipment, "1" the galleries and "4" the golfer's wall.
		tabs.findViewWithTag("2").performClick();
		until(() -> Screens.text(d).contains("Driver\nSpeed 460\n10.5 degrees\nPutter\nBlade 2\n"));
		tabs.findViewWithTag("1").performClick();
		until(() -> Screens.text(d).contains("1 of 1 Gallery"));
		((ViewPager) d.findViewById(R.id.pagerClub)).getChildAt(0).findViewById(R.id.imgDisplay).performClick();
		until(() -> ShadowDialog.getLatestDialog() instanceof GalleryDialog);
		// The gallery opened from the first image holds two pictures.
		assertEquals(2, ((ViewPager) ShadowDialog.getLatestDialog().findViewById(R.id.pagerGalleryDetails)).getAdapter().getCount());
		tabs.findViewWithTag("4").performClick();
		Activity own = Screens.follow(d);
		until(() -> Screens.text(own).contains("Broke 85 for the first time!"));
		assertTrue(Screens.text(own).contains("Write to your wall"));
		d.findViewById(R.id.totalFrndCountBtn).performClick();
		Activity friends = Screens.follow(d);
		until(() -> Screens.text(friends).contains("Park"));
		// Lee is a friend (Unfriend) and Park a request (Accept).
		assertTrue(Screens.text(friends).matches("(?s)Kim\n.*Lee\n.*Unfriend\n.*Park\n.*Accept\n.*"));
		Activity lee = page(w, "Windy round at Jeju Ocean today.");
		lee.getWindow().getDecorView().findViewWithTag("1").performClick();
		// Lee has no galleries, so the page says so.
		until(() -> Screens.text(lee).contains(lee.getString(R.string.noimage_galleries_currently_available)));
	}

	/** Accepting Park's request and unfriending Lee from the friends list, asking Lee again from Lee's page; the friends' wall follows. */
	@Test
	public void friendRequests() throws Exception {
		Activity w = wall();
		Activity d = page(w, "Broke 85 for the first time!");
		d.findViewById(R.id.totalFrndCountBtn).performClick();
		Activity f = Screens.follow(d);
		ListView l = f.findViewById(R.id.myfrndListView);
		until(() -> row(l, "Park") != null);
		// Accepting Park turns the row's button into Unfriend and marks the record with a = g3 as
		// accepted.
		row(l, "Park").findViewById(R.id.myfrndBtn).performClick();
		until(() -> ((TextView) row(l, "Park").findViewById(R.id.myfrndBtn)).getText().toString().equals("Unfriend"));
		assertEquals(true, Backend.store().find("friends", "a", "g3").get("accepted"));
		// Unfriending Lee removes the row and the record with b = g2.
		row(l, "Lee").findViewById(R.id.myfrndBtn).performClick();
		until(() -> row(l, "Lee") == null);
		assertEquals(null, Backend.store().find("friends", "b", "g2"));
		Activity lee = page(w, "Windy round at Jeju Ocean today.");
		Button status = lee.findViewById(R.id.friendStatusBtn);
		assertEquals("Add Friend", status.getText().toString());
		// Asking Lee again stores a new record with b = g2, not yet accepted, and the button shows
		// Pending.
		status.performClick();
		until(() -> status.getText().toString().equals("Pending"));
		assertEquals(false, Backend.store().find("friends", "b", "g2").get("accepted"));
		// Park, now a friend, has a post on the buddy wall after a pull, and Lee's post is gone
		// from it.
		post("g3", "Hello from Park", 1);
		pull(w.findViewById(R.id.frndwallListView));
		until(() -> Screens.text(w).contains("Hello from Park"));
		assertFalse(Screens.text(w).contains("Windy"));
	}
}
