package com.tormezo.fragments;

class MyFriendRefreshRunnable implements Runnable
{
	final MyFriendFragment myFriendFragment;
	
	MyFriendRefreshRunnable(MyFriendFragment myFriendFragment)
	{
		super();
		this.myFriendFragment = myFriendFragment;
	}

	@Override
	public void run()
	{
		// Loads further pages only after the previous one has landed. loaded is cleared first to
		// avoid duplicates.
		if (myFriendFragment.pageNo != 1 && myFriendFragment.loaded)
		{
			myFriendFragment.loaded = false;
			MyFriendLoadTask mAuthTask = new MyFriendLoadTask(myFriendFragment);
			mAuthTask.execute();
		}			
	}	
}
