/*
 * Runs on the Timer's thread and only posts slideRunnable to the activity's handler, so the pager
 * changes on that handler's thread.
 */
package com.tormezo.activities;

import java.util.TimerTask;

class HomeScreenSlideTimerTask extends TimerTask {

	final HomeScreenTemp activity;

	HomeScreenSlideTimerTask(HomeScreenTemp activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.handler.post(activity.slideRunnable);
	}
}
