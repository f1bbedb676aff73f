/*
 * Ends the friend wall's pull-to-refresh spinner, two seconds after a refresh result is shown.
 */
package com.tormezo.fragments;

class FriendWallPostDelayRunnable implements Runnable
{
	final FriendWallLoadTask loadTask;
	FriendWallPostDelayRunnable(FriendWallLoadTask loadTask)
	{
		super();
		this.loadTask = loadTask;
	}

	@Override
	public void run()
	{
		loadTask.friendWallFragment.wallList.onRefreshComplete();
	}
}
