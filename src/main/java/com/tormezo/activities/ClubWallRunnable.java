package com.tormezo.activities;

class ClubWallRunnable implements Runnable {
	
	final ClubWallActivity activity;

	ClubWallRunnable(ClubWallActivity activity) {
		this.activity = activity;
	}

	/**
	 * Past page one, or on page one while more may come (its result was dropped while the screen
	 * was stopped), and with no load running, clears resumed and starts exactly one ClubWallTask.
	 */
	public void run() {
		boolean moreAvailable = !(activity.pageNumber == 1) || activity.hasMore;
		boolean pageResumed = activity.resumed;
		if (moreAvailable && pageResumed) {
			activity.resumed = false;
			(new ClubWallTask(activity)).execute();
		}
	}
}
