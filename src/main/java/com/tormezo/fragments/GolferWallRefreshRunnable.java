/*
 * Starts loading the golfer wall's current pageNumber when it is not 1 and refreshing shows that
 * the last load finished. refreshing is cleared first, so a second run cannot start a duplicate
 * load.
 */
package com.tormezo.fragments;

class GolferWallRefreshRunnable implements Runnable
{
	final GolferWallFragment golferWallFragment;		
	GolferWallRefreshRunnable(GolferWallFragment golferWallFragment)
	{
		super();
		this.golferWallFragment = golferWallFragment;
	}

	@Override
	public void run()
	{
		if (golferWallFragment.pageNumber != 1 && golferWallFragment.refreshing)
		{
			 golferWallFragment.refreshing = false;
			 GolferWallLoadTask wallLoadTask = new GolferWallLoadTask(golferWallFragment, golferWallFragment.pageNumber);
			 wallLoadTask.execute();
		}			
	}	
}
