package com.tormezo.activities;

import android.os.AsyncTask;

import com.tormezo.ScorecardServer.ScorecardApi;
import com.tormezo.model.Course;
import com.tormezo.utils.ServerApi;

import java.util.ArrayList;

/**
 * 
 * Subtask to fetch the course hole data from the network and refresh the hole pages
 * 
 */
class RefreshScorecardTask extends AsyncTask<String, Void, ArrayList<Course>> {
    final ScorecardStepA activity;

    RefreshScorecardTask(ScorecardStepA activity) {
        this.activity = activity;
    }

    @Override
    protected ArrayList<Course> doInBackground(String... params) {
        // Passes true as the third argument, as LoadScoresTask does; LoadCourseDataTask passes
        // false.
        return ServerApi.fetchCourseHoles(params[0], activity.context, true);
    }

    @Override
    protected void onPostExecute(ArrayList<Course> result) {
        refreshScorecard(result);
    }

    /**
     * Syncs the course data first, so the fragments are rebuilt afterwards. The pager is then set
     * up before the content is shown.
     */
    protected void refreshScorecard(ArrayList<Course> result) {
        ScorecardApi.loadCourse(activity.context, activity.encryptedCourseId);
        // populate the UI with the hole data
        activity.holeFragments = activity.buildFragments();
        activity.setupPager();
        activity.showContent();
    }
}
