/*
 * Starts the next ClubListTeeTimesTask for the region once pageNumber is past 1 and resumed is
 * set. Clearing resumed first stops a repeated run from starting a second task.
 */
package com.tormezo.activities;

class ClubListTeeTimesRunnable implements Runnable {
	
	final ClubListActivityForTeeTimes activity;
	
	ClubListTeeTimesRunnable(ClubListActivityForTeeTimes activity) {
		this.activity = activity;		
	}

	public void run() {
		boolean loadMore = activity.pageNumber != 1;
		boolean pageResumed = activity.resumed;
		if (loadMore && pageResumed) {
			activity.resumed = false;
			(new ClubListTeeTimesTask(activity)).execute(activity.regionId);
		}
	}
}
