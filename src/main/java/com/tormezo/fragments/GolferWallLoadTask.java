/*
 * Fetches one page of wall posts for the signed-in golfer's id and merges it into the shared
 * ServerApi.golferPosts cache. A pull refresh, marked by pendingLoad, may replace the cache and
 * restart paging, while every other load appends. After merging, page one rebuilds the adapter,
 * later pages refresh it, and pageNumber moves forward. Results are ignored when the fragment is
 * detached or wasStopped is set.
 */
package com.tormezo.fragments;

import android.os.AsyncTask;
import android.view.View;

import com.tormezo.model.WallPost;
import com.tormezo.utils.ApiConfig;
import com.tormezo.utils.ServerApi;

import java.util.List;

/** 
 *	this thread fetches a page of the golfer wall.
 */
class GolferWallLoadTask extends AsyncTask<Void, Void, List<WallPost>>
{
	final GolferWallFragment golferWallFragment;
	int page;
	
	public GolferWallLoadTask(GolferWallFragment golferWallFragment, int page)
	{
		super();
		this.golferWallFragment = golferWallFragment;
		this.page = page;
	}

	private void showContentView()
	{
		golferWallFragment.loadingBar.setVisibility(View.GONE);
		golferWallFragment.wallListView.setVisibility(View.VISIBLE);			
	}
	
	@Override
	protected List<WallPost> doInBackground(Void... params)
	{
		return ServerApi.fetchFriendScorecards(golferWallFragment.getActivity(), page, ApiConfig.getEncryptedGolferId(golferWallFragment.getActivity()));
	}

	@Override
	protected void onPostExecute(List<WallPost> result)
	{	
		showGolferWall(result);
	}

	protected void showGolferWall(List<WallPost> moreData)
	{
		if (golferWallFragment.isAdded())
		{
			if (!golferWallFragment.wasStopped)
			{			
				// GolferWallRefreshRunnable checks refreshing before it starts the next page, so
				// setting it here marks the load as finished.
				golferWallFragment.refreshing = true;				
				showContentView();
				
				int dataCount = moreData.size();			
				if (dataCount  > 0)
				{
					// On a pull refresh, the cache is replaced when none exists or the newest post
					// differs from the cached first one. Paging then restarts at one.
					boolean advancePage = true;
					if (golferWallFragment.pendingLoad)
					{
						golferWallFragment.pendingLoad = false;
						golferWallFragment.hasMorePages = true;
						golferWallFragment.footerView.setVisibility(View.VISIBLE);
	
						if (ServerApi.golferPosts != null)
						{
							String id1 = ServerApi.golferPosts.get(0).getEncryptedId();						
							String id2 = moreData.get(0).getEncryptedId();
							
							// For example, if the cached first id is X and the new one is Y, the
							// cache is replaced, pageNumber becomes 1, the adapter is rebuilt and
							// pageNumber ends at 2. If the ids match, the cache and pageNumber
							// stay as they were. Only the cached id is trimmed.
							if (id1.trim().equals(id2) == false)
							{
								golferWallFragment.pageNumber = 1;
								ServerApi.golferPosts.clear();
								ServerApi.golferPosts = moreData;
							}						
							else
								advancePage = false;
						}	
						else
						{
							golferWallFragment.pageNumber = 1;
							ServerApi.golferPosts = moreData;
						}
						
			            // Two seconds later GolferWallPostDelayRunnable ends the pull-to-refresh
			            // spinner.
			            golferWallFragment.wallListView.postDelayed(new GolferWallPostDelayRunnable(this), 2000);					
					}	
					else
					{	
						// Later pages append to ServerApi.golferPosts, creating it on the first
						// load.
						if (ServerApi.golferPosts != null)
							ServerApi.golferPosts.addAll(moreData);
						else
							ServerApi.golferPosts = moreData;
					}
					
					// Five or more posts keeps paging on. For example, three posts sets
					// hasMorePages false.
					if (dataCount >= 5) 
						golferWallFragment.hasMorePages = true;				
					else 
						golferWallFragment.hasMorePages = false;
					
					golferWallFragment.footerVisible = true;
					// pageNumber 1 means a fresh cache, so the adapter is built anew. Any later
					// page only needs the existing adapter to redraw the grown list.
					if (golferWallFragment.pageNumber == 1)
					{							
						golferWallFragment.setupAdapter();							
					}
					else 
					{
						golferWallFragment.adapter.refresh();
					}
					
					// Advanced only after a non-empty page that was kept.
					if (advancePage)
						golferWallFragment.pageNumber++;				
				}
				else
				{
					// An empty page ends paging.
					golferWallFragment.hasMorePages = false;
					// An empty pull refresh still ends, so the spinner stops.
					if (golferWallFragment.pendingLoad)
					{
						golferWallFragment.pendingLoad = false;
						golferWallFragment.wallListView.postDelayed(new GolferWallPostDelayRunnable(this), 2000);
					}
				}
				
				// loading is cleared only on this attached, not-stopped path. A result dropped
				// while the fragment was stopped leaves loading as it was.
				golferWallFragment.loading = false;	
				golferWallFragment.updateEmptyState();						
			}
		}
	}
}
