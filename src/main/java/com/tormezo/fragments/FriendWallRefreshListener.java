package com.tormezo.fragments;

import eu.erikw.c_2;

class FriendWallRefreshListener implements c_2
{
	final FriendWallFragment friendWallFragment;
	FriendWallRefreshListener(FriendWallFragment friendWallFragment)
	{
		super();
		this.friendWallFragment = friendWallFragment;
	}

	@Override
	public void a()
	{
		// Flags this page-one load as a refresh, so the task compares it against the cached first
		// post.
		friendWallFragment.refreshing = true;						
		
		FriendWallLoadTask wallLoadTask = new FriendWallLoadTask(friendWallFragment, 1);							
		wallLoadTask.execute();
	}
}
