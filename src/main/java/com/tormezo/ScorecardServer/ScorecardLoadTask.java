/*
 * Downloads a scorecard's shots in the background and stores them in the local database on the
 * main thread. doInBackground fetches the list only when the device has a network connection.
 * onPostExecute passes the result to saveEntries, which sorts it by index, highest first, and
 * saves a rebuilt copy of each shot. Shots are numbered per hole through a counter array that the
 * task keeps for its whole lifetime.
 */
package com.tormezo.ScorecardServer;

import android.content.Context;
import android.os.AsyncTask;

import com.tormezo.model.ScorecardDatabase;
import com.tormezo.model.ScorecardShot;
import com.tormezo.utils.GolfHelper;
import com.tormezo.utils.ServerApi;

import java.util.Collections;
import java.util.List;

public class ScorecardLoadTask extends AsyncTask {
	private String query;
    private Context context;
    /**
     * Per-hole shot counters, with slot 0 for hole 1. There are 18 slots, so every hole passed in
     * must be 1 to 18.
     */
    private int[] counts;

	public ScorecardLoadTask(String query, Context context) {
        this.counts = new int[18];
		this.query = query;
        this.context = context;
	}

    // next shot number for the given hole (1-based)
    private int nextSequence(int hole) {
        // Increments before returning, so the first shot counted on hole 3 gets 1 and the next one
        // gets 2.
        this.counts[hole - 1]= this.counts[hole - 1] + 1;
        return this.counts[hole - 1];
    }
	
	protected List<ScorecardShot> fetchEntries(String...params) {
        List<ScorecardShot> entries = null;
		// Without a connection the result stays null, and saveEntries then skips it.
		if(GolfHelper.checkNetworkConnected(context)){
            entries = ServerApi.fetchScorecardDetails(query, context);
		}
		return entries;
	}
	
	protected void saveEntries(List<ScorecardShot> entries) {
		if(entries != null && entries.size() > 0){
            // Sorting before numbering decides which shot gets which sequence number: the
            // highest-index shot on each hole is numbered 1.
            Collections.sort(entries, new ScoreComparator(this));
            ScorecardDatabase data = ScorecardDatabase.getInstance(this.context);
            for (int count = 0; count < entries.size(); count++) {
                ScorecardShot scorecardEntry = entries.get(count);
                ScorecardShot scorecardShot = new ScorecardShot();
                // The stored hole is zero-based, while the counter lookup below takes the
                // one-based hole from the entry. For example, hole 5 is saved as 4 and counted in
                // counts[4].
                scorecardShot.setHole(scorecardEntry.getHole() - 1);
                scorecardShot.setShotNumber(this.nextSequence(scorecardEntry.getHole()));
                scorecardShot.setClubType(scorecardEntry.getClubType());
                scorecardShot.setLatitude(scorecardEntry.getLatitude());
                scorecardShot.setLongitude(scorecardEntry.getLongitude());
                // Each stored shot counts as one stroke with no swings. The dropped value is
                // normalised so that anything other than 1 becomes 0.
                scorecardShot.setStrokeCount(1);
                if (scorecardEntry.getDropped() == 1) {
                    scorecardShot.setDropped(1);
                } else {
                    scorecardShot.setDropped(0);
                }
                scorecardShot.setSwingCount(0);
                scorecardShot.setEpochTime(scorecardEntry.getEpochTime());
                scorecardShot.setEncryptedScorecardId(scorecardEntry.getEncryptedScorecardId());
                data.saveSwing(scorecardShot);
            }
		}
	}

	@Override
	protected Object doInBackground(Object... arg0) {
		 List<ScorecardShot> entries = fetchEntries();
		 return entries;
	}
	
	@Override
	protected void onPostExecute(Object result) {
		// Runs on the main thread. The cast expects doInBackground's list or null, and null is
		// ignored by saveEntries.
		saveEntries((List<ScorecardShot>) result);
	}

}
