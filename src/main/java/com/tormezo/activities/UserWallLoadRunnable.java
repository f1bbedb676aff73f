/*
 * Loads the next wall page when run, but only past page 1 and only when wasRestarted is set.
 * Clearing the flag first means repeated runs start at most one UserWallPostsTask until a loaded
 * page sets it again.
 */
package com.tormezo.activities;

class UserWallLoadRunnable implements Runnable {
	final UserWallActivity activity;

	UserWallLoadRunnable(UserWallActivity userwallactivity) {
		super();
		activity = userwallactivity;
	}

	public void run() {
		if (activity.pageNo != 1) {
			if (activity.wasRestarted) {
				activity.wasRestarted = false;
				(new UserWallPostsTask(activity, activity.pageNo))
						.execute(new Void[0]);
			}
		}

	}

}
