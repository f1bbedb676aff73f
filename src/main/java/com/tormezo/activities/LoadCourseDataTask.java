package com.tormezo.activities;

import android.app.Activity;
import android.os.AsyncTask;

import com.tormezo.model.Course;
import com.tormezo.utils.GolfHelper;
import com.tormezo.utils.ServerApi;

import java.util.ArrayList;

/**
 * Fetches hole data for the course id given as the first execute argument and caches it in
 * ServerApi.courseCache.
 */
class LoadCourseDataTask extends AsyncTask<String, Void, ArrayList<Course>> {
    final ScorecardCreateActivity activity;

    LoadCourseDataTask(ScorecardCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    protected ArrayList<Course> doInBackground(String... params) {
        return ServerApi.fetchCourseHoles(params[0], activity.context, false);
    }

    @Override
    protected void onPostExecute(ArrayList<Course> result) {
        showCourseData(result);
    }

    protected void showCourseData(ArrayList<Course> list) {
        // hide progress indicator
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }

        // activity.context must be an Activity, or this cast throws.
        GolfHelper.showKeyboard((Activity) activity.context);

        // load the results into the server array
        ServerApi.courseCache = list;

        // The tee box is cleared after every course load, just as ClearSearchRunnable clears it.
        activity.teeboxInput.setText("");
        activity.resetTeeType();
    }
}
