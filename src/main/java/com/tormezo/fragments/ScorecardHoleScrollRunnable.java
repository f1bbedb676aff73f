/*
 * Scrolls the score row sideways so the given hole ends up centred. LayoutUtils.getCenteredOffset
 * works out the x offset from the hole index, scoreLayout and the activity.
 */
package com.tormezo.fragments;

import com.tormezo.model.LayoutUtils;

class ScorecardHoleScrollRunnable implements Runnable
{
	final ScorecardFragment scorecardFragment;
	private final int holeIndex;
	
	ScorecardHoleScrollRunnable(ScorecardFragment scorecardFragment, int holeIndex)
	{
		super();
		this.scorecardFragment = scorecardFragment;
		this.holeIndex = holeIndex;
	}

	@Override
	public void run()
	{
        int scoreOffset = LayoutUtils.getCenteredOffset(holeIndex, scorecardFragment.scoreLayout, scorecardFragment.getActivity());              
        // Only the horizontal position changes, and y stays at 0.
        scorecardFragment.scoreScroll.smoothScrollTo(scoreOffset, 0);		
	}
}
