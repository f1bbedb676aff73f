/*
 * Drives the account flows end to end under Robolectric against the replacement backend that is
 * started before each test. Screens are launched and followed through the intents they start, and
 * forms are filled through their EditTexts. Results are checked both on screen and in the
 * backend's store. The helpers chain: account opens home and the Account menu item, login fills
 * the dialog that screen shows, and loggedIn waits for the login to finish and for the account
 * screen it starts. Requests finish off the main thread, so until polls the main looper until a
 * condition holds.
 */
package com.tormezo.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.Session;
import com.tormezo.R;
import com.tormezo.Screens;
import com.tormezo.activities.HomeScreenTemp;
import com.tormezo.activities.MyFriendDetailsActivity;
import com.tormezo.backend.Backend;
import com.tormezo.backend.Store;
import com.tormezo.fragments.AccountFragment;
import com.tormezo.fragments.MenuListFragment;
import com.tormezo.utils.ApiConfig;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** Sign up, log in and out, Facebook login, reset password, the account pages, edit profile. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	@Before
	public void start() throws Exception {
		// Each test gets a fresh backend, and ApiConfig's static login state is cleared so that a
		// login from an earlier test cannot carry over.
		ApiConfig.setServer(Backend.start());
		ApiConfig.encryptedGolferId = ApiConfig.golferApiKey = null;
		ApiConfig.userProfile = null;
	}

	@After
	public void stop() {
		Backend.stop();
	}

	/**
	 * Polls up to 500 times, 20ms apart (about ten seconds plus idle time), running queued
	 * main-thread work each round. The final assert fails the test if the condition never held.
	 */
	static void until(BooleanSupplier done) throws Exception {
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Screens.idle();
			Thread.sleep(20);
		}
		assertTrue(done.getAsBoolean());
	}

	static JSONObject golfer(String id) {
		return Backend.store().byId("golfers", id);
	}

	/** Home, then the side menu's Account item: the account screen, which opens the login dialog. */
	static AccountFragment account() throws Exception {
		HomeScreenTemp home = Screens.launch(HomeScreenTemp.class, null);
		((MenuListFragment) home.getSupportFragmentManager().findFragmentById(R.id.menu_frame)).getListView().performItemClick(null, 6, 6);
		// follow launches the intent the menu click queued on the home screen.
		return (AccountFragment) Screens.follow(home);
	}

	/**
	 * Finds the field in either a dialog or an activity, since the forms here live in both.
	 */
	static void type(Object in, int id, String text) {
		((EditText) (in instanceof Dialog ? ((Dialog) in).findViewById(id) : ((Activity) in).findViewById(id))).setText(text);
	}

	/**
	 * Works on the latest dialog, so it must come after account(), which shows the login dialog.
	 * The click only starts the login and does not wait for it.
	 */
	static Dialog login(String email, String pwd) {
		Dialog d = ShadowDialog.getLatestDialog();
		type(d, R.id.et_email, email);
		type(d, R.id.et_password, pwd);
		d.findViewById(R.id.btn_login).performClick();
		return d;
	}

	/** Logs in as kim from the account screen; the account screen the login opens, page 0 loaded. */
	static ActivityController<AccountFragment> loggedIn() throws Exception {
		AccountFragment first = account();
		login("kim@example.com", "golf1234");
		// The login finishes in the background, and only when the next account screen has been
		// requested can its intent be built.
		until(() -> shadowOf(first).peekNextStartedActivity() != null);
		// Built as a controller rather than launched, so tests can pause, stop and resume this
		// screen later.
		ActivityController<AccountFragment> c = Robolectric.buildActivity(AccountFragment.class, shadowOf(first).getNextStartedActivity()).setup();
		// Page 0 counts as loaded once the login email shows.
		until(() -> Screens.text(c.get()).contains("kim@example.com"));
		return c;
	}

	/** From the login dialog's sign-up button, the form filled and sent. */
	static Activity signUp(String confirm) throws Exception {
		AccountFragment first = account();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_signupnow).performClick();
		Activity form = Screens.follow(first);
		type(form, R.id.et_email, "choi@example.com");
		type(form, R.id.et_alias, "Choi");
		type(form, R.id.et_password, "secret12");
		// The confirmation is the parameter: secret12 matches the password, and anything else must
		// be refused.
		type(form, R.id.et_confirmpassword, confirm);
		form.findViewById(R.id.btn_signup).performClick();
		return form;
	}

	@Test
	public void signUp() throws Exception {
		Activity form = signUp("secret12");
		// The form finishes only after the backend has accepted the sign-up.
		until(form::isFinishing);
		assertEquals("Choi", Backend.store().find("golfers", "email", "choi@example.com").get("alias"));
		assertEquals(form.getString(R.string.general_signuptext), ShadowToast.getTextOfLatestToast());
		// After sign-up the form starts the account screen, which shows the new user's email once
		// loaded.
		Activity acc = Screens.follow(form);
		until(() -> Screens.text(acc).contains("choi@example.com"));
	}

	@Test
	public void signUpPasswordsDiffer() throws Exception {
		Activity form = signUp("secret13");
		// Checked right after the click with no waiting: the mismatch alert is already shown and
		// no golfer reaches the store.
		assertEquals(form.getString(R.string.error_passwordnotmatch), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertEquals(null, Backend.store().find("golfers", "email", "choi@example.com"));
	}

	/** Log in from the menu's Account item: the key is stored and used; log out from the menu asks for a login again. */
	@Test
	public void logInAndOut() throws Exception {
		AccountFragment acc = loggedIn().get();
		// The stored key must be the one the backend holds for g1, the golfer who logged in.
		assertEquals(golfer("g1").getString("apiKey"), acc.getSharedPreferences("LoginInfo", 0).getString("GolferAPIKey", null));
		assertEquals("g1", ApiConfig.getEncryptedGolferId(acc));
		acc.findViewById(R.id.tv_logout).performClick();
		// Confirming the logout alert must clear the stored key and start the home screen.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Screens.idle();
		assertFalse(acc.getSharedPreferences("LoginInfo", 0).contains("GolferAPIKey"));
		assertEquals(HomeScreenTemp.class.getName(), shadowOf(acc).getNextStartedActivity().getComponent().getClassName());
		// A fresh account screen must show the login dialog again, which proves the logout took
		// effect.
		account();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.btn_login).isShown());
	}

	@Test
	public void logInWrongPassword() throws Exception {
		account();
		Dialog d = login("kim@example.com", "golf9999");
		// The error text is set only after the backend refuses the password, so the test waits for
		// it.
		until(() -> ((TextView) d.findViewById(R.id.tv_loginerrormsg)).getText().length() > 0);
		assertEquals(d.getContext().getString(R.string.error_login), ((TextView) d.findViewById(R.id.tv_loginerrormsg)).getText().toString());
		assertEquals(null, ApiConfig.golferApiKey);
	}

	/** The Facebook stand-in refuses the sign-in: the loading toast, then the button works again and the dialog stays. */
	@Test
	public void facebookLoginRefused() throws Exception {
		account();
		Dialog d = ShadowDialog.getLatestDialog();
		d.findViewById(R.id.loginbyFacebookbtn).performClick();
		Screens.idle();
		assertEquals(d.getContext().getString(R.string.general_loading), ShadowToast.getTextOfLatestToast());
		// With the sign-in refused, the progress bar is hidden and the button is back at full
		// alpha.
		assertEquals(View.GONE, d.findViewById(R.id.progressBar1).getVisibility());
		assertEquals(1f, d.findViewById(R.id.loginbyFacebookbtn).getAlpha(), 0f);
		assertTrue(d.isShowing());
		assertEquals(null, ApiConfig.golferApiKey);
	}

	static Activity resetScreen(String email) throws Exception {
		AccountFragment first = account();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_resetpassword).performClick();
		Activity form = Screens.follow(first);
		type(form, R.id.et_email, email);
		form.findViewById(R.id.btn_resetpassword).performClick();
		return form;
	}

	@Test
	public void resetPassword() throws Exception {
		Activity form = resetScreen("kim@example.com");
		until(form::isFinishing);
		assertEquals(form.getString(R.string.general_resetpasswordtext), ShadowToast.getTextOfLatestToast());
		// The backend changed g1's password, so it no longer equals the one used to log in.
		assertFalse("golf1234".equals(golfer("g1").getString("pwd")));
	}

	@Test
	public void resetPasswordUnknownEmail() throws Exception {
		Activity form = resetScreen("nobody@example.com");
		// Waiting for the button to be enabled again means the refusal has come back; the form
		// must stay open.
		until(form.findViewById(R.id.btn_resetpassword)::isEnabled);
		assertEquals(form.getString(R.string.error_resetpassword), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertFalse(form.isFinishing());
	}

	/** The account page, then the tabs: bookings (none yet), favourite clubs, friends, reviews; the indexOfFragment extra picks a page. */
	@Test
	public void accountPages() throws Exception {
		AccountFragment acc = loggedIn().get();
		ViewPager pager = acc.findViewById(R.id.pager);
		// Page 0 must show this amount before any tab is opened.
		assertTrue(Screens.text(acc).contains("$500.00"));
		// Expected texts for each tab, in the same order as ids; a tab passes once all of its
		// strings show.
		String[][] tabs = {{"You have no bookings."}, {"Seoul Hills Golf Club", "Jeju Ocean Golf Resort"}, {"Lee", "Unfriend", "Park", "Accept"},
				{"Jeju Ocean Golf Resort", "Great views, windy."}};
		int[] ids = {R.id.tv_bookhist, R.id.tv_favoriteclub, R.id.tv_myfrndlist, R.id.tv_userReviewList};
		for (int i = 0; i < 4; i++) {
			acc.findViewById(ids[i]).performClick();
			// Each tab button moves the pager to the page after the account page, so tab i is page
			// i + 1.
			assertEquals(i + 1, pager.getCurrentItem());
			// want is copied into a local because the lambda can only capture effectively final
			// variables, and i is not.
			String[] want = tabs[i];
			until(() -> Arrays.stream(want).allMatch(Screens.text(acc)::contains));
		}
		// This booking is added after the pages have loaded, so it can only show on a newly
		// launched screen.
		Backend.store().add("bookings", "b", new JSONObject().put("golfer", "g1").put("club", "c1").put("course", "co1").put("teeTime", Store.at(2, "08:00")));
		// The indexOfFragment extra opens page 1 directly, and the new booking must appear there.
		Activity again = Screens.launch(AccountFragment.class, new Intent(acc, AccountFragment.class).putExtra("indexOfFragment", 1));
		assertEquals(1, ((ViewPager) again.findViewById(R.id.pager)).getCurrentItem());
		until(() -> Screens.text(again).contains("East Course"));
	}

	/** The friends tab: its first page still comes when the screen was stopped before it arrived; unfriending Lee on Lee's page shows in the list. */
	@Test
	public void friendsTab() throws Exception {
		ActivityController<AccountFragment> c = loggedIn();
		AccountFragment acc = c.get();
		List<Runnable> held = new ArrayList<>();
		// Holding the AsyncTasks lets the friend list request finish only after the screen has
		// been stopped.
		ShadowPausedAsyncTask.overrideExecutor(held::add);
		acc.findViewById(R.id.tv_myfrndlist).performClick();
		Screens.idle();
		c.pause().stop();
		// The normal executor is put back before the held tasks run, so any work they start is not
		// held as well.
		ShadowPausedAsyncTask.reset();
		held.forEach(Runnable::run); // the first page arrives while stopped
		Screens.idle();
		c.restart().resume();
		// Idling a second lets delayed main-thread posts made on resume run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		ListView list = acc.findViewById(R.id.myfrndListView);
		until(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
		// The first friend is already a friend, so the row's button offers Unfriend.
		assertEquals("Unfriend", status(list, 0));
		list.performItemClick(null, 0, 0);
		Intent toLee = shadowOf(acc).getNextStartedActivity();
		Parcel sent = Parcel.obtain(); // the system hands Lee's page a copy of the friend, not the list's own
		toLee.writeToParcel(sent, 0);
		sent.setDataPosition(0);
		// Because the page is launched from the parcelled copy, the list can change only through
		// the activity result.
		Activity lee = Screens.launch(MyFriendDetailsActivity.class, Intent.CREATOR.createFromParcel(sent));
		Button button = lee.findViewById(R.id.friendStatusBtn);
		button.performClick();
		until(() -> button.getText().toString().equals("Add Friend"));
		lee.onBackPressed();
		Session.setActiveSession(null); // the result comes also with no Facebook session, as after a restart that kept the login
		// The friend page's result is delivered to the account screen by hand, and the list must
		// update from it alone.
		shadowOf(acc).receiveResult(toLee, shadowOf(lee).getResultCode(), shadowOf(lee).getResultIntent());
		assertEquals("Add Friend", status(list, 0));
	}

	/**
	 * Asks the adapter for a fresh row, so the text shows the adapter's current data and not a
	 * stale view.
	 */
	static String status(ListView list, int i) {
		return ((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.myfrndBtn)).getText().toString();
	}

	/** Edit profile from the account page: the saved alias shows on the page; a picked photo is uploaded and shown. */
	@Test
	public void editProfile() throws Exception {
		ActivityController<AccountFragment> c = loggedIn();
		c.get().findViewById(R.id.editProfileBtn).performClick();
		Activity edit = Screens.follow(c.get());
		type(edit, R.id.et_alias, "Minjun");
		edit.findViewById(R.id.header_rightbtn).performClick();
		until(edit::isFinishing);
		assertEquals("Minjun", golfer("g1").getString("alias"));
		// Pausing and resuming the account screen must reload the profile, since the edit happened
		// on another screen.
		c.pause().resume();
		assertTrue(Screens.text(c.get()).contains("Minjun"));

		c.get().findViewById(R.id.editProfileBtn).performClick();
		edit = Screens.follow(c.get());
		edit.findViewById(R.id.profileImageView).performClick();
		File photo = File.createTempFile("photo", ".png");
		javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(40, 40, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", photo);
		// Answers the intent that the image click started with a picked file, as a gallery would.
		shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		Activity e = edit;
		until(() -> e.getString(R.string.profileimageuploadmsg).equals(ShadowToast.getTextOfLatestToast()));
		String name = golfer("g1").getString("image");
		// The upload is stored under the 220x220_SQ_ prefix plus the golfer's new image name; an
		// unturned photo must arrive byte for byte.
		assertTrue(Arrays.equals(Files.readAllBytes(photo.toPath()), Backend.store().files.get("220x220_SQ_" + name)));
		ImageView shown = edit.findViewById(R.id.profileImageView);
		// The shown image must become the 40px-wide picked bitmap once it loads.
		until(() -> shown.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth() == 40);
		// A photo that must be turned (270): the turned copy is uploaded, the photo itself is left as it was.
		File turned = Screens.turnedPhoto(ExifInterface.ORIENTATION_ROTATE_270);
		byte[] original = Files.readAllBytes(turned.toPath());
		// Reset so the wait below sees this upload's toast and not the previous one.
		ShadowToast.reset();
		edit.findViewById(R.id.profileImageView).performClick();
		shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(turned)));
		until(() -> e.getString(R.string.profileimageuploadmsg).equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(Arrays.equals(original, Files.readAllBytes(turned.toPath())));
		// What is uploaded is the turned copy that the screen writes to its cache as profile.png.
		assertTrue(Arrays.equals(Files.readAllBytes(new File(edit.getCacheDir(), "profile.png").toPath()), Backend.store().files.get("220x220_SQ_" + golfer("g1").getString("image"))));
		// A camera photo, taken while the screen was made again, is uploaded.
		ShadowToast.reset();
		edit.findViewById(R.id.profileImageView).performClick();
		Intent chooser = shadowOf(edit).getNextStartedActivity();
		long size = Screens.takePhoto(chooser, ExifInterface.ORIENTATION_NORMAL).length();
		// The chooser was started by the old instance, but the result reaches the recreated one
		// with no data, so the screen must keep the camera file's path across its saved state.
		Activity again = Screens.recreate(edit);
		shadowOf(again).receiveResult(chooser, Activity.RESULT_OK, null);
		until(() -> e.getString(R.string.profileimageuploadmsg).equals(ShadowToast.getTextOfLatestToast()));
		// A normal orientation needs no turning, so the upload must have the camera file's size.
		assertEquals(size, Backend.store().files.get("220x220_SQ_" + golfer("g1").getString("image")).length);
	}
}
