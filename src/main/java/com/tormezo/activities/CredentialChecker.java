package com.tormezo.activities;

import android.content.Context;

import com.tormezo.model.ScorecardDatabase;
import com.tormezo.utils.ApiConfig;
import com.tormezo.utils.ServerApi;

/*
 * Sends a score to the server; on success marks it as synced locally.
 */
public class CredentialChecker {
    /**
     * All work happens in the constructor. The outcome is published only through
     * ApiConfig.scoreSaved.
     */
    public CredentialChecker(String scorecardKey, String holeNumber, String stroke, String puttNo, String fairwayhit, String penaltyNo, String offerId, Context c) {
        boolean success = ServerApi.saveScore(scorecardKey, holeNumber, stroke, puttNo, fairwayhit, penaltyNo, c, offerId);
        
        if (success) {
            ApiConfig.scoreSaved = true; 
            // Mark as sent so we won't send again
            ScorecardDatabase db = ScorecardDatabase.getInstance(c);
            
            // Reached only after saveScore returned true. On failure, nothing is marked.
            db.markScoreStepsSynced(scorecardKey);
            db.markSwingFinishSynced(scorecardKey);
        } else {
            ApiConfig.scoreSaved = false;
        }
    }
}
