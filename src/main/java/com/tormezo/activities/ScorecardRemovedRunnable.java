package com.tormezo.activities;

import android.content.Context;

import com.tormezo.model.ScorecardDatabase;

/**
 * Drops a scorecard that the server has deleted from the local database: its summary, hole steps
 * and swing-finish rows.
 */
public class ScorecardRemovedRunnable implements Runnable {
	private final Context context;
	private final String scorecardId;

	public ScorecardRemovedRunnable(Context context, String scorecardId) {
		this.context = context;
		this.scorecardId = scorecardId;
	}

	@Override
	public void run() {
		ScorecardDatabase db = ScorecardDatabase.getInstance(context);
		db.deleteScorecardSummary(scorecardId);
		db.deleteScoreSteps(scorecardId);
		db.deleteSwingFinish(scorecardId);
	}
}
