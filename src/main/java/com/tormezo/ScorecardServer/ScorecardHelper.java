package com.tormezo.ScorecardServer;

import android.app.Activity;
import android.content.Intent;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.tormezo.activities.ScorecardsActivity;
import com.tormezo.location.GPSTracker;

/**
 * The side menu's scorecard entry and exits.
 */
public class ScorecardHelper {

	/** Opens the scorecards; ScorecardsActivity asks for the login first. */
	public static void openScorecardLogin(SlidingMenu menu, Activity activity) {
		open(menu, activity, true);
	}

	/** Opens the scorecards of the logged-in golfer. */
	public static void openScorecard(SlidingMenu menu, Activity activity) {
		open(menu, activity, false);
	}

	private static void open(SlidingMenu menu, Activity activity, boolean showDialog) {
		menu.showContent(false);
		Intent intent = new Intent(activity, ScorecardsActivity.class);
		intent.putExtra("showDialog", showDialog);
		activity.startActivity(intent);
	}

	/** Leaving the scorecards stops the location updates that CourseLoadTask started. */
	public static void closeScorecard(Activity activity) {
		activity.stopService(new Intent(activity, GPSTracker.class));
	}
}
