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
		// Loads the current page only after the previous one has landed, page one too when its
		// result was dropped while the fragment was stopped. loaded is cleared first to avoid
		// duplicates.
		if (myFriendFragment.loaded)
		{
			myFriendFragment.loaded = false;
			MyFriendLoadTask mAuthTask = new MyFriendLoadTask(myFriendFragment);
			mAuthTask.execute();
		}			
	}	
}
