package com.tormezo.fragments;

import android.os.AsyncTask;
import android.view.View;

import com.tormezo.model.WallPost;
import com.tormezo.utils.ServerApi;

import java.util.List;

/** 
 *	this thread fetches the friends wall.
 */
class FriendWallLoadTask extends AsyncTask<Void, Void, List<WallPost>>
{
	final FriendWallFragment friendWallFragment;
	private int page;
	
	public FriendWallLoadTask(FriendWallFragment friendWallFragment, int page)
	{
		super();
		this.friendWallFragment = friendWallFragment;
		this.page = page;
	}

	private void showContentView()
	{
		friendWallFragment.loadingBar.setVisibility(View.GONE);
		friendWallFragment.wallList.setVisibility(View.VISIBLE);			
	}
	
	@Override
	protected List<WallPost> doInBackground(Void... params)
	{
		return ServerApi.uploadPhoto(friendWallFragment.getActivity(), page);
	}

	@Override
	protected void onPostExecute(List<WallPost> result)
	{	
		showFriendWall(result);
	}

	/**
	 * Runs on the UI thread and does nothing once the fragment is detached.
	 */
	protected void showFriendWall(List<WallPost> moreData)
	{
		if (friendWallFragment.isAdded())
		{			
			// Set first, so the refresh runnable can ask for the next page even when this page
			// came back empty.
			friendWallFragment.wallLoaded = true;				
			showContentView();					
			
			int dataCount = moreData.size();			
			if (dataCount  > 0)
			{							
				// On a refresh, the cache is replaced when none exists or the newest post's id differs
				// from the cached first post. Paging then restarts at one.
				boolean advancePage = true;
				if (friendWallFragment.refreshing)
				{
					friendWallFragment.refreshing = false;												
					friendWallFragment.hasMoreData = true;
					friendWallFragment.footerView.setVisibility(View.VISIBLE);
					
					if (ServerApi.friendPosts != null)
					{
						String id1 = ServerApi.friendPosts.get(0).getEncryptedId();						
						String id2 = moreData.get(0).getEncryptedId();
						
						System.out.println("id1 = " + id1);
						System.out.println("id2 = " + id2);
						
						if (id1.trim().equals(id2) == false)
						{
							friendWallFragment.pageNumber = 1;
							ServerApi.friendPosts.clear();
							ServerApi.friendPosts = moreData;
						}						
						else
							advancePage = false;
					}
					else
					{
						friendWallFragment.pageNumber = 1;
						ServerApi.friendPosts = moreData;
					}
					
		            // Deferred by 2000 ms through FriendWallPostDelayRunnable.
		            friendWallFragment.wallList.postDelayed(new FriendWallPostDelayRunnable(this), 2000);
				}
				else
				{
					// Later pages append to the shared ServerApi.friendPosts cache, or start it if
					// none exists.
					if (ServerApi.friendPosts != null)
						ServerApi.friendPosts.addAll(moreData);
					else
						ServerApi.friendPosts = moreData;					
				}
				
				// Five or more posts count as a full page, so more may follow. For example, 3
				// posts ends paging.
				if (dataCount >= 5) 
					friendWallFragment.hasMoreData = true;				
				else 
					friendWallFragment.hasMoreData = false;
				
				if (friendWallFragment.hasMore == false)
					friendWallFragment.hasMore = true;
				
				// Page one rebuilds the list; later pages only refresh the existing adapter.
				if (friendWallFragment.pageNumber == 1)
				{						
					friendWallFragment.loadWall();
				}
				else 
				{
					friendWallFragment.wallAdapter.refresh();
				}

				// Advanced only when posts arrived and were kept, so no page is skipped past.
				if (advancePage)
					friendWallFragment.pageNumber++;				
			}
			else
			{
				friendWallFragment.hasMoreData = false;
				// An empty pull refresh still ends, so the spinner stops.
				if (friendWallFragment.refreshing)
				{
					friendWallFragment.refreshing = false;
					friendWallFragment.wallList.postDelayed(new FriendWallPostDelayRunnable(this), 2000);
				}
			}		
			friendWallFragment.loadingMore = false;

			friendWallFragment.updateEmptyState();		
	    }		
	}	
}
