/*
 * Wraps the scorecard's loadHoleData call as a Runnable, so the reload can be scheduled rather
 * than called at once.
 */
package com.tormezo.fragments;

class ScorecardUpdateRunnable implements Runnable
{
	final ScorecardFragment scorecardFragment;
	
	ScorecardUpdateRunnable(ScorecardFragment scorecardFragment)
	{
		super();
		this.scorecardFragment = scorecardFragment;
	}

	@Override
	public void run()
	{
		scorecardFragment.loadHoleData();
	}
}
