/*
 * Tells the wall's pull-to-refresh list that refreshing is complete; UserWallPostsTask posts it
 * 2000 ms after a refresh load.
 */
package com.tormezo.activities;

//For Pull To Refresh Method call
class UserWallPostsRefreshRunnable implements Runnable {
	final UserWallPostsTask task;

	UserWallPostsRefreshRunnable(UserWallPostsTask userwallpoststask) {
		super();
		task = userwallpoststask;
	}

	public void run() {
		task.activity.wallList.onRefreshComplete();
	}
}
