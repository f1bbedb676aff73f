/*
 * On pull-to-refresh, sets pendingLoad so GolferWallLoadTask treats the result as a refresh, then
 * asks the fragment to load page one.
 */
package com.tormezo.fragments;

import eu.erikw.PullToRefreshListView.OnRefreshListener;

class GolferWallRefreshListener implements OnRefreshListener
{
	final GolferWallFragment golferWallFragment;
	
	GolferWallRefreshListener(GolferWallFragment golferWallFragment)
	{
		super();
		this.golferWallFragment = golferWallFragment;
	}

	@Override
	public void onRefresh()
	{
		golferWallFragment.pendingLoad = true;				
		golferWallFragment.loadPage(1);
	}	
}
