/*
 * Holds the four static upload steps of a sync run: deleted scorecards, per-hole round stats,
 * swing shots and course hole scores. Each step loads pending ids from ScorecardDatabase and sends
 * each one through ServerApi or through a helper object whose constructor does the upload. It sets
 * its ApiConfig flag to true when it finds nothing to send. ScorecardSyncTask calls the steps in
 * sequence and reads the flags afterwards. Each step holds the class lock while it runs.
 */
package com.tormezo.ScorecardServer;

import android.content.Context;

import com.tormezo.activities.CredentialChecker;
import com.tormezo.model.RoundStats;
import com.tormezo.model.ScorecardDatabase;
import com.tormezo.model.ScorecardShot;
import com.tormezo.utils.ApiConfig;
import com.tormezo.utils.ServerApi;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class ScorecardSync2 {
    /**
     * Set and cleared by the two methods below. ScorecardSyncTask only checks it for null before
     * calling back.
     */
    static SyncListener listener;

    /**
     * If no swing scorecard is unsynced, the scorecards whose swings were deleted are sent again.
     */
    public static synchronized void syncAll(Context context, ScorecardDatabase db) {
		List<String> list;
        String scorecardId;
        list = db.loadUnsyncedScorecardIds();
        List<String> ids;
        if ((ids = list).size() == 0) {
            ids = db.loadDeletedScorecardIds();
        }
        list = ids;
        // Runs on the list before the size check. The loop then uses the list as it stands
        // afterwards.
        ScorecardApi.prepareIds(ids);
        if ((list).size() > 0) {
           for (int i = 0; i < (list).size(); ++i) {
                scorecardId = (list).get(i);
                List<ScorecardShot> swings = db.loadSwingsByScorecard((list).get(i));
                ScorecardApi.prepareSwings(swings);
                JSONArray jsonArray = ScorecardApi.toSwingJson(swings);
                // The uploader sends on this thread and sets swingsSynced from each result, so
                // after the loop the flag reflects only the last scorecard sent.
                new ScorecardUploader(context, scorecardId, jsonArray);
            }
        } else {
            // Only an empty list reports success here without any send.
            ApiConfig.swingsSynced = (true);
        }
    }

    public static void setListener(SyncListener syncListener) {
        listener = syncListener;
    }

    /**
     * Gathers each scorecard's hole finish values and per-hole stats and sends them as one CSV
     * batch per scorecard. Nothing on this path sets roundStatsSynced.
     */
    private synchronized static void syncList(List<String> listData, ScorecardDatabase db, Context context ) {
        for (int i = 0; i < listData.size(); i++) {
            String scorecardId = listData.get(i);
            ArrayList<Integer> listInteger = db.loadSwingFinishValues(scorecardId);
            List<RoundStats> stats = db.loadScoreSteps(scorecardId);
            sendCsvBatch(stats, scorecardId, context,listInteger);
        }

    }


    /**
     * Builds six comma-separated strings, one field per hole in list order, and hands them to
     * CredentialChecker. Missing values, meaning -1 and also 0 for score, become empty fields; for
     * example, scores 4, -1, 5 give "4,,5".
     */
    private synchronized static void sendCsvBatch(List<RoundStats> roundStatsList, String scorecardId, Context context,ArrayList<Integer> flags) {
        StringBuilder scoreBuilder = new StringBuilder();
        StringBuilder puttBuilder = new StringBuilder();
        StringBuilder penaltyBuilder = new StringBuilder();
        StringBuilder firBuilder = new StringBuilder();
        StringBuilder playedBuilder = new StringBuilder();
        StringBuilder flagBuilder = new StringBuilder();
        // An empty stats list sends nothing for this scorecard.
        if (roundStatsList.size() != 0) {
            for (int i = 0; i < roundStatsList.size(); i++) {
                boolean flag = false;
                if(flags.size()!=0){
                    // Flags are matched to stats by position. A non-empty flag list must be at
                    // least as long as the stats list, or the lookup throws; an empty one makes
                    // every flag false.
                    flag  = flags.get(i)==1 ? true:false;
                }
                flagBuilder.append(flag+",");
                int score = roundStatsList.get(i).getScore();
                int putts = roundStatsList.get(i).getPutts();
                int penalties = roundStatsList.get(i).getPenalty();
                int fir = roundStatsList.get(i).getFir();
                Boolean played = roundStatsList.get(i).getPlayed();
                // 0 and -1 leave the score empty
                if (score == 0 || score == -1) {
                    scoreBuilder.append(",");
                } else {
                    scoreBuilder.append(score+",");
                }
                if (putts != -1) {
                    String puttText = String.valueOf(putts);
                    puttBuilder.append(puttText+",");
                } else {
                    puttBuilder.append(",");
                }
                if (penalties != -1) {
                    String penaltyText = String.valueOf(penalties);
                    penaltyBuilder.append(penaltyText+",");
                } else {
                    penaltyBuilder.append(",");
                }
                if (fir != -1) {
                    String firText = String.valueOf(fir);
                    firBuilder.append(firText+",");
                } else {
                    firBuilder.append(",");
                }
                // A null played flag is appended as the text "null".
                playedBuilder.append(played+",");
            }
            // Each builder ends with one trailing comma, which is cut here. The stats list is
            // non-empty, so every builder holds at least one comma.
            String firValues = firBuilder.substring(0, firBuilder.length() - 1);
            String scoreValues = scoreBuilder.substring(0, scoreBuilder.length() - 1);
            String puttValues = puttBuilder.substring(0, puttBuilder.length() - 1);
            String playedValues = playedBuilder.substring
                    (0, playedBuilder.length() - 1);
            String penaltyValues = penaltyBuilder.substring
                    (0, penaltyBuilder.length() - 1);
            String flagValues = flagBuilder.substring(0, flagBuilder.length() - 1);
            // All six strings have the same number of fields, one per hole, so positions line up
            // across them.
            new CredentialChecker(scorecardId, scoreValues, firValues, penaltyValues, playedValues, puttValues, flagValues ,context);

        }
    }

    /**
     * Sends unsynced stats first. If there are none it sends the scorecards whose hole finish flags
     * are unsynced, and only when there are none at all is the flag set true.
     */
    public synchronized static void syncPending(Context context , ScorecardDatabase db ) {
        // Round stats are sent either for scorecards with unsynced per-hole stats or, failing
        // that, for those with unsynced finish flags, never for both lists in one run.
        List<String> list = db.loadUnsyncedScoreStepScorecardIds();
        List<String> ids = list;
        ScorecardApi.prepareIds(list);
        if (ids.size() > 0) {
            ScorecardSync2.syncList(ids, db, context );
        } else {
            ids = db.loadUnsyncedFinishedScorecardIds();
            ScorecardApi.prepareIds(ids);
            if (ids.size() > 0) {
                ScorecardSync2.syncList(ids, db, context );
            } else {
                // Set only when both lists are empty; sending stats never sets it.
                ApiConfig.roundStatsSynced = true;
            }
        }
    }

    public static void clearListener(SyncListener syncListener) {
        listener = null;
    }

    /**
     * Sends the pending hole locations of each course.
     */
    public synchronized static void syncStored(Context context, ScorecardDatabase db) {
        List<String> list;
        list = db.loadUnsyncedCourseIds();
        ScorecardApi.prepareIds(list);
        if (list.size() > 0) {
            for (int i = 0; i < (list).size(); ++i) {
                String scorecardId = (list).get(i);
                // Skips both a null id and the literal four-character text "null".
                if (scorecardId != null && !scorecardId.equals("null")) {
                    // The course's unsynced hole rows are loaded per id and converted to JSON
                    // before the pusher uploads them.
                    JSONArray jsonArray = ScorecardApi.toHoleScoreJson(db.loadUnsyncedCourseHoles(scorecardId));
                    new ScorecardPusher(scorecardId, jsonArray, context);
                }
            }
        } else {
            ApiConfig.holeScoresSynced = (true);
        }
    }

    /**
     * The scorecards deleted here are deleted on the server as one array, with offline mode
     * switched on first.
     */
    static synchronized void syncFromArray(Context context, ScorecardDatabase db) {
        JSONArray jsonArray = db.loadDeletedScorecardIdsAsJson();
        if (jsonArray.length() > 0) {
            // Every deleted id goes in a single request. offlineScorecardsSynced stays false
            // whenever there was something to send.
            ServerApi.offlineMode =true;
            ServerApi.deleteScorecards(jsonArray, context);
        } else {
            ApiConfig.offlineScorecardsSynced = true;
        }
    }
}
