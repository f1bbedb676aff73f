/*
 * Scrolls the penalty row sideways so the given hole ends up centred.
 * LayoutUtils.getCenteredOffset works out the x offset from the hole index, penaltyLayout and the
 * activity.
 */
package com.tormezo.fragments;

import com.tormezo.model.LayoutUtils;

class ScorecardTotalScrollRunnable implements Runnable
{
	final ScorecardFragment scorecardFragment;
	private final int holeIndex;
	
	ScorecardTotalScrollRunnable(ScorecardFragment scorecardFragment, int holeIndex)
	{
		super();
		this.scorecardFragment = scorecardFragment;
		this.holeIndex = holeIndex;		
	}

	@Override
	public void run()
	{
        int penaltyOffset = LayoutUtils.getCenteredOffset(holeIndex, scorecardFragment.penaltyLayout, scorecardFragment.getActivity());             
        // Only the horizontal position changes, and y stays at 0.
        scorecardFragment.penaltyScroll.smoothScrollTo(penaltyOffset, 0);		
	}
}
