/*
 * Ends the golfer wall's pull-to-refresh spinner, two seconds after a refresh result is shown.
 */
package com.tormezo.fragments;

class GolferWallPostDelayRunnable implements Runnable
{
    final GolferWallLoadTask loadTask;
	
	GolferWallPostDelayRunnable(GolferWallLoadTask loadTask)
	{
		super();
		this.loadTask = loadTask;
	}

	@Override
	public void run()
	{
		  loadTask.golferWallFragment.wallListView.onRefreshComplete();
	} 	
}
