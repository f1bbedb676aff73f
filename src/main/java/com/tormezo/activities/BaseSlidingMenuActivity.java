/*
 * Base for screens that keep a list-fragment menu behind their content. onCreate starts the
 * crash-report session, sets the title, attaches or restores the menu fragment and styles the
 * sliding menu. clickHandler routes the shared button ids; subclasses override it and pass unknown
 * ids back to it. Logout clears the static credentials in ApiConfig, two preference files and the
 * scorecard database, then returns to the home screen.
 */
package com.tormezo.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.ListFragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.crashreport.session.CrashReportHandler;
import com.facebook.Session;
import com.tormezo.R;
import com.tormezo.fragments.MenuListFragment;
import com.tormezo.model.ScorecardDatabase;
import com.tormezo.utils.ApiConfig;
import com.tormezo.utils.GolfHelper;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;

public class BaseSlidingMenuActivity extends SlidingFragmentActivity {
	protected ListFragment menuFragment;
	/**
	 * String resource id passed to setTitle in onCreate; the no-argument constructor uses aboutme.
	 */
	protected int titleRes;
	
	public BaseSlidingMenuActivity() {
		this.titleRes = R.string.aboutme;
	}
	
	public BaseSlidingMenuActivity(int titleRes) {
		this.titleRes = titleRes;
	}

	// Lets the logout dialog listener run the private logout.
	static void performLogout(BaseSlidingMenuActivity activity) {
		activity.logout();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CrashReportHandler.startSession(this, getString(R.string.bugsensekeynumber));
		setTitle(this.titleRes);
		setBehindContentView(R.layout.menu_frame);

		// On first creation a new menu fragment is added. After recreation the fragment manager
		// has already restored it, so it is looked up instead, which avoids adding a second copy.
		if (savedInstanceState == null) {
			FragmentTransaction t = getSupportFragmentManager().beginTransaction();
			menuFragment = new MenuListFragment();
			t.replace(R.id.menu_frame, menuFragment);
			t.commit();
		} else {
			menuFragment = (ListFragment)this.getSupportFragmentManager().findFragmentById(R.id.menu_frame);
		}

		// customize the SlidingMenu
		SlidingMenu sm = getSlidingMenu();
		sm.setShadowWidthRes(R.dimen.shadow_width);
		sm.setShadowDrawable(R.drawable.shadow);
		sm.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		sm.setFadeDegree(0.35f);
		// Full-screen touch mode lets a swipe anywhere on the content open the menu.
		sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean handled = false;
		// The hardware menu key toggles the sliding menu instead of opening an options menu, and
		// the event is reported as handled.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			toggle();
			handled = true;
		} else {
			handled = super.onKeyUp(keyCode, event);
		}
		return handled;
	}

	public void clickHandler(View v) {
		if(v.getId() == R.id.btn_menu) {
			// The keyboard is hidden first so it does not stay open over the menu.
			GolfHelper.hideKeyboardIfFocused(this);
			toggle();
		}
		else if (v.getId() == R.id.btn_search) {
			// The search dialog opens only when the helper reports a network connection, and its
			// keyboard is forced visible.
			if(GolfHelper.checkNetworkConnected(this)) {
				ClubSearchDialog dialog = new ClubSearchDialog(this, "Search");
				dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
				dialog.show();
			}
		}
		else if(v.getId() == R.id.tv_logout) {
			// Logout only runs after the user confirms. The yes-listener receives this activity,
			// and the no-listener handles dismissal.
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(this)
			.setMessage(getApplicationContext().getText(R.string.confirm_logout))
			.setPositiveButton(getApplicationContext().getText(R.string.yes), new ActivityLogoutDialogListener(this))
			.setNegativeButton(getApplicationContext().getText(R.string.no), new BaseSlidingMenuDialogListener(this));
			alertDialog.show();
		}
		else if(v.getId() == R.id.postGolferWallBtn) {
			if(GolfHelper.checkNetworkConnected(this)) {
				// Empty strings are passed for all three post parameters.
				GolfHelper.openGolferWallPostWithFid(this, "", "", "");
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The result always reaches the base class, which hands it on to the fragment that asked
		// for it; the active Facebook session, if any, gets it too.
		super.onActivityResult(requestCode, resultCode, data);
		if(Session.getActiveSession() != null) {
			Session.getActiveSession().onActivityResult(this, requestCode, resultCode, data);
		}
	}
	
	/**
	 * finish() does not end this method, so the database clear and the start of the home screen
	 * still run after it.
	 */
	private void logout() {
		ApiConfig.encryptedGolferId = null;
		ApiConfig.golferApiKey = null;

		SharedPreferences userPref = getSharedPreferences("LoginInfo", Context.MODE_PRIVATE);
		// commit() writes synchronously, so the stored login is gone before the home screen
		// starts.
		userPref.edit().clear().commit();
		
		SharedPreferences scorecardPref = getSharedPreferences("TOTALSCORECARD", Context.MODE_PRIVATE);
		scorecardPref.edit().clear().commit();
		
		ApiConfig.userProfile = null;
		this.finish();
		ScorecardDatabase.getInstance(this).clearAllData();
		//when logout always go back to HomeScreenTemp screen
		Intent intent = new Intent(this, HomeScreenTemp.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}
}
