/*
 * Loads the saved courses in the background, then on the UI thread dismisses the progress dialog
 * and passes the list to the activity to fill in the club UI.
 */
package com.tormezo.activities;

import android.os.AsyncTask;

import com.tormezo.model.BookingSummary;
import com.tormezo.utils.ServerApi;

import java.util.ArrayList;

class LoadClubsTask extends AsyncTask<Void, Void, ArrayList<BookingSummary>> {
    final ScorecardCreateActivity activity;

    LoadClubsTask(ScorecardCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    protected ArrayList<BookingSummary> doInBackground(Void... params) {
        return ServerApi.fetchSavedCourses(activity.context);
    }

    @Override
    protected void onPostExecute(ArrayList<BookingSummary> result) {
        showClubs(result);
    }

    protected void showClubs(ArrayList<BookingSummary> courses) {
        // hide progress indicator
        if (activity.progressDialog.isShowing()) {
            // progressDialog is used without a null check, so it must be set before this task
            // runs.
            activity.progressDialog.dismiss();
        }

        // populate the UI with the club data
        activity.populateClubs(courses);
    }
}
