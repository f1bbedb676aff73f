/*
 * Starts the next ClubListPageTask for the region once nextClubId is past 1. Clearing resumed
 * blocks a second start until showPage sets it again.
 */
package com.tormezo.activities;

class ClubListLoadRunnable implements Runnable {
	
	final ClubListActivity activity;

	ClubListLoadRunnable(ClubListActivity activity) {
		this.activity = activity;
	}

	public void run() {
		boolean loadMore = activity.nextClubId != 1;
		boolean pageResumed = activity.resumed;
		if (loadMore && pageResumed) {
			activity.resumed = false;
			(new ClubListPageTask(activity)).execute(activity.regionId);
		}
	}
}
