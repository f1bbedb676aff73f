/*
 * Runs a full sync in the background and reports the combined outcome on the main thread. runSync
 * calls the ScorecardSync2 steps in a fixed order: deleted scorecards, round stats, swings, then
 * course holes. It then starts one ScorecardPushTask per pending feedback message. onSyncDone ANDs
 * the four ApiConfig flags, passes the result to the context as a SyncListener and resets the
 * flags.
 */
package com.tormezo.ScorecardServer;

import android.content.Context;
import android.os.AsyncTask;

import com.tormezo.model.ScorecardDatabase;
import com.tormezo.utils.ApiConfig;

import java.util.List;

public class ScorecardSyncTask extends AsyncTask {
    private Context context;

    public ScorecardSyncTask(Context context) {
        this.context = context;
    }

    private void resetFlags()
    {
        ApiConfig.offlineScorecardsSynced =false;
        ApiConfig.roundStatsSynced =false;
        ApiConfig.swingsSynced =false;
        ApiConfig.holeScoresSynced = false;
    }

    protected String runSync(String... params) {
        ScorecardDatabase scorecardDatabase = ScorecardDatabase.getInstance(this.context);
      ScorecardSync2.syncFromArray(context, scorecardDatabase);
        ScorecardSync2.syncPending(context, scorecardDatabase);
        ScorecardSync2.syncAll(context, scorecardDatabase);
        ScorecardSync2.syncStored(context, scorecardDatabase);
        List<String> feedbackList = scorecardDatabase.loadPendingFeedback();
        if (feedbackList.size() > 0) {
            for (int counter = 0; counter < feedbackList.size(); counter++) {
                // Each message gets a device suffix and an empty second argument, which meets
                // ScorecardPushTask's two-string requirement. The push tasks run on their own and
                // are not waited for.
                new ScorecardPushTask(this.context).execute(feedbackList.get(counter) + " Device = "+" Android", "");
            }
        }
        return null;
    }


    protected void onSyncDone(String result) {
        boolean allSynced = (ApiConfig.offlineScorecardsSynced && ApiConfig.roundStatsSynced && ApiConfig.swingsSynced && ApiConfig.holeScoresSynced);
        if(ScorecardSync2.listener!=null) {
            // The callback goes to the task's context, which must implement SyncListener. The
            // registered listener object is only tested for null.
            SyncListener syncListener = (SyncListener) this.context;
            syncListener.onSyncComplete(allSynced);
            // Reached only when a listener is registered, so without one the flags carry into the
            // next run.
            resetFlags();
        }
    }

    @Override
    protected Object doInBackground(Object... paramsList) {
        // runSync returns null, so onSyncDone always receives null.
        String synced = runSync();
        return synced;
    }

    @Override
    protected void onPostExecute(Object synced) {
        String syncStatus = (String) synced;
        onSyncDone(syncStatus);

    }
}
