/*
 * On pull-to-refresh, marks a refresh as pending and reloads page 1; UserWallPostsTask then
 * replaces or keeps the cached wall posts.
 */
package com.tormezo.activities;

import eu.erikw.PullToRefreshListView;

//For Pull To Refresh Method Call
class UserWallRefreshListener implements PullToRefreshListView.OnRefreshListener {
	final UserWallActivity activity;

	UserWallRefreshListener(UserWallActivity userwallactivity) {
		super();
		activity = userwallactivity;
	}

	@Override
	public void onRefresh() {
		// Set before loadPage so the resulting task sees it and takes the refresh path.
		activity.pendingRefresh = true;
		activity.loadPage(1);
	}

}
