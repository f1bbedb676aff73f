/*
 * Fetches the course list for a club id in the background. It then fills the course spinner with
 * that list, swaps the text course field for the spinner and attaches a selection listener that
 * loads the chosen course's data.
 */
package com.tormezo.activities;

import android.os.AsyncTask;
import android.view.View;
import android.widget.ArrayAdapter;

import com.tormezo.R;
import com.tormezo.model.CourseSummary;
import com.tormezo.utils.ServerApi;

import java.util.ArrayList;

class LoadCourseNamesTask extends AsyncTask<String, Void, ArrayList<CourseSummary>> {
    final ScorecardCreateActivity activity;

    LoadCourseNamesTask(ScorecardCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    protected ArrayList<CourseSummary> doInBackground(String... params) {
        return ServerApi.fetchCourseDetails(params[0], activity.context);
    }

    @Override
    protected void onPostExecute(ArrayList<CourseSummary> result) {
        showCourses(result);
    }

    protected void showCourses(ArrayList<CourseSummary> list) {
        // hide progress indicator
        if (activity.pendingDialog != null && activity.pendingDialog.isShowing()) {
            activity.pendingDialog.dismiss();
        }

        // load the course spinner with all courses
        System.out.println("scorecards_coursename list sieze:-" + list.size());
        // With no courses, the spinner and course layout stay as they were.
        if (list.size() > 0) {

            // Each CourseSummary is shown through its toString, which is what ArrayAdapter uses by
            // default.
            ArrayAdapter<CourseSummary> dataAdapter = new ArrayAdapter<CourseSummary>(activity.context,
                    R.layout.spinnerrow, list);

            activity.courseNameSpinner.setAdapter(dataAdapter);

            activity.courseNameInput.setVisibility(View.GONE);
            activity.courseNameSpinner.setVisibility(View.VISIBLE);
            activity.courseLayout.setVisibility(View.VISIBLE);

            // The listener is set after the adapter, so the spinner's initial selection can
            // trigger it and load the first course without a tap.
            activity.courseNameSpinner.setOnItemSelectedListener(new CourseSelectedListener(this, list));
        }
    }
}
