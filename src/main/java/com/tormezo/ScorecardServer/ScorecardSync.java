package com.tormezo.ScorecardServer;

import android.content.Context;

import com.tormezo.model.RoundStats;
import com.tormezo.model.Scorecard;
import com.tormezo.model.ScorecardDatabase;
import com.tormezo.utils.ServerApi;

import java.util.ArrayList;

/**
 * Keeps the server's scorecards in the database: the summary, one score step row per hole (in
 * the field order saveScoreStep stores) and the swing finish flags, all marked synced.
 */
public class ScorecardSync {

	public ScorecardSync(ArrayList<Scorecard> scorecards, Context context) {
		ScorecardDatabase db = ScorecardDatabase.getInstance(context);
		for (Scorecard scorecard : scorecards) {
			String id = scorecard.getEncryptedId();
			ServerApi.saveScorecard(context, scorecard, scorecard.getGirText(), db);
			db.deleteScoreSteps(id);
			boolean[] finished = scorecard.getSwingFinished();
			for (int page = 0; page < 18; page++) {
				RoundStats step = new RoundStats();
				step.setPage(page);
				step.setScore(valueAt(scorecard.getScoresData(), page));
				step.setFir(valueAt(scorecard.getFirData(), page));
				step.setPenalty(valueAt(scorecard.getPenaltyData(), page));
				step.setPutts(valueAt(scorecard.getPuttsData(), page));
				step.setPlayed(scorecard.getPlayed()[page]);
				step.setScorecardId(id);
				step.setUpdateFlag(1);
				db.saveScoreStep(step);
				db.saveSwingFinish(id, page, finished != null && finished[page] ? 1 : 0, 1);
			}
		}
	}

	// -1 means no value, as the loaders and the upload read it
	private static int valueAt(int[] values, int page) {
		return values == null ? -1 : values[page];
	}
}
