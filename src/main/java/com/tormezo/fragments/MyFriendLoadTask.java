/*
 * Fetches one page of friends in the background, picked by the fragment's pageNo, for the
 * signed-in golfer's id, and hands the list to the fragment on the UI thread.
 */
package com.tormezo.fragments;

import android.os.AsyncTask;

import com.tormezo.model.FriendProfile;
import com.tormezo.utils.ApiConfig;
import com.tormezo.utils.ServerApi;

import java.util.ArrayList;

/** 
 *	this thread fetches the my friends data.
 */
class MyFriendLoadTask extends AsyncTask<Void, Void, ArrayList<FriendProfile>>
{
	final MyFriendFragment myFriendFragment;
	
	MyFriendLoadTask(MyFriendFragment myFriendFragment)
	{
		super();
		this.myFriendFragment = myFriendFragment;
	}
	
	@Override
	protected ArrayList<FriendProfile> doInBackground(Void... params)
	{
		return ServerApi.fetchFriendsPage(myFriendFragment.getActivity(), myFriendFragment.pageNo, ApiConfig.getEncryptedGolferId(myFriendFragment.getActivity()));
	}

	@Override
	protected void onPostExecute(ArrayList<FriendProfile> result)
	{		
		showFriends(result);		
	}

	protected void showFriends(ArrayList<FriendProfile> moreData)
	{
		if (myFriendFragment.isAdded())
		{			
			// loading is cleared whenever the fragment is attached, even if the result is then
			// dropped because the fragment was stopped, so a later load can start.
			myFriendFragment.loading = false;
			if (!myFriendFragment.wasStopped)
			{
				myFriendFragment.showList();
					
				myFriendFragment.onFriendsLoaded(moreData);
			}
		}		
	}	
}
