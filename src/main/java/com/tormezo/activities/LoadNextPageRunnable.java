/*
 * Starts loading the next scorecard page, but only when past page 1 and only once ServerApi
 * reports that scorecards were fetched.
 */
package com.tormezo.activities;

import com.tormezo.utils.ServerApi;

class LoadNextPageRunnable implements Runnable {
    final ScorecardsActivity activity;

    LoadNextPageRunnable(ScorecardsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        System.out.println("pageNo in runnable = " + activity.page);
        if (activity.page != 1) {
            if (ServerApi.scorecardsFetched) {
                (new LoadScorecardsPageTask(activity)).execute();
            }
        }
    }
}
