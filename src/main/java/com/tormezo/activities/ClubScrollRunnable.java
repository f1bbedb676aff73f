/*
 * Scrolls the club screen's ScrollView 20 pixels further down from its current vertical position
 * each time it runs.
 */
package com.tormezo.activities;

import android.util.Log;
import android.widget.ScrollView;

class ClubScrollRunnable implements Runnable {
	final ClubActivity activity;

	ClubScrollRunnable(ClubActivity clubactivity) {
		super();
		activity = clubactivity;
	}

	public void run() {
		int i = activity.scrollView.getScrollY();
		Log.d("ClubActivity", (new StringBuilder(
				"Current Position of Scrollview = ")).append(i).toString());
		ScrollView scrollview = activity.scrollView;
		// From position 100 this scrolls to 120, and the horizontal offset is reset to 0.
		int j = 20 + i;
		scrollview.scrollTo(0, j);
	}
}
