/*
 * Uploads one scorecard's swing JSON during construction. On success it marks that scorecard's
 * swings synced locally and sets swingsSynced; on failure it sets the flag false, so the flag
 * tracks the most recent upload.
 */
package com.tormezo.ScorecardServer;

import android.content.Context;

import com.tormezo.model.ScorecardDatabase;
import com.tormezo.utils.ApiConfig;
import com.tormezo.utils.ServerApi;

import org.json.JSONArray;

public class ScorecardUploader {
    public ScorecardUploader(Context context, String encryptedScorecardId, JSONArray strokes) {
        if (ServerApi.saveSwings(encryptedScorecardId, strokes, context)) {
            ApiConfig.swingsSynced = true;
            ScorecardDatabase.getInstance(context).markSwingsSynced(encryptedScorecardId);
        } else {
            ApiConfig.swingsSynced = (false);
        }
    }
}
