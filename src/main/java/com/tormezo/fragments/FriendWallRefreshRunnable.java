/*
 * Loads the friend wall page held in pageNumber when it is not 1 and wallLoaded shows that the
 * previous load finished. wallLoaded is cleared first, so overlapping runs do not start two loads.
 */
package com.tormezo.fragments;

class FriendWallRefreshRunnable implements Runnable
{
	final FriendWallFragment friendWallFragment;
	FriendWallRefreshRunnable(FriendWallFragment friendWallFragment)
	{
		super();
		this.friendWallFragment = friendWallFragment;
	}

	@Override
	public void run()
	{		
		if (friendWallFragment.pageNumber != 1 && friendWallFragment.wallLoaded)
		{
			friendWallFragment.wallLoaded = false;
			
			FriendWallLoadTask wallLoadTask = new FriendWallLoadTask(friendWallFragment, friendWallFragment.pageNumber);							
			wallLoadTask.execute();
		}
	}
}
