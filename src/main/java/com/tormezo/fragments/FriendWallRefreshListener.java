/*
 * On pull-to-refresh, sets the refreshing flag and then loads page one. FriendWallLoadTask reads
 * that flag to decide whether to replace the cached posts or append to them.
 */
package com.tormezo.fragments;

import eu.erikw.PullToRefreshListView.OnRefreshListener;

class FriendWallRefreshListener implements OnRefreshListener
{
	final FriendWallFragment friendWallFragment;
	FriendWallRefreshListener(FriendWallFragment friendWallFragment)
	{
		super();
		this.friendWallFragment = friendWallFragment;
	}

	@Override
	public void onRefresh()
	{
		friendWallFragment.refreshing = true;						
		
		FriendWallLoadTask wallLoadTask = new FriendWallLoadTask(friendWallFragment, 1);							
		wallLoadTask.execute();
	}
}
