/*
 * Fetches the course hole data over the network, then fills the scorecard view's 18 par and
 * yardage fields from the holes held in the data store. The yardage is picked by the scorecard's
 * tee type, and any missing value shows as not applicable.
 */
package com.tormezo.activities;

import android.os.AsyncTask;

import com.tormezo.R;
import com.tormezo.model.Course;
import com.tormezo.model.Hole;
import com.tormezo.utils.ServerApi;

import java.util.ArrayList;

/**
 * 
 * Subtask to fetch the relevant scores for the scorecard
 * 
 */
class LoadScoresTask extends AsyncTask<String, Void, ArrayList<Course>> {
    final ScorecardViewActivity activity;

    LoadScoresTask(ScorecardViewActivity activity) {
        this.activity = activity;
    }

    @Override
    protected ArrayList<Course> doInBackground(String... params) {
        return ServerApi.fetchCourseHoles(params[0], activity.context, true);
    }

    @Override
    protected void onPostExecute(ArrayList<Course> result) {
        showScores(result);
    }

    protected void showScores(ArrayList<Course> result) {
        // hide progress indicator
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }

        // get the course hole data from the data store
        ArrayList<Hole> holes = (ArrayList<Hole>) activity.dataStore.loadCourseHoles(activity.courseId);

        int teeboxCode = activity.scorecard.getTeeTypeCode();

        // The loop is fixed at 18 holes, so parViews and yardageViews need at least 18 entries.
        for (int i = 0; i < 18; i++) {
            // Looks up the hole by its number rather than its list position; -1 means that hole
            // has no data.
            int index = ServerApi.indexOfId(holes, i + 1); // hole 1 is
                                                           // index 0

            if (index != -1) {
                // show the par
                int par = holes.get(index).getPar();
                // A par of -1 shows the not-applicable text instead of "-1".
                if (par == -1) {
                    activity.parViews[i].setText(activity.getString(R.string.notapplicable));
                } else {
                    activity.parViews[i].setText(Integer.toString(par));
                }

                // show the correct yardage based upon tee
                String yardage = null;
                // Each tee code maps to one yardage getter; an unknown code leaves yardage null.
                if (teeboxCode == TeeType.GOLD.getCode()) {
                    yardage = holes.get(index).getGoldYardage();
                } else if (teeboxCode == TeeType.BLACK.getCode()) {
                    yardage = holes.get(index).getBlackYardage();
                } else if (teeboxCode == TeeType.BLUE.getCode()) {
                    yardage = holes.get(index).getBlueYardage();
                } else if (teeboxCode == TeeType.RED.getCode()) {
                    yardage = holes.get(index).getRedYardage();
                } else if (teeboxCode == TeeType.WHITE.getCode()) {
                    yardage = holes.get(index).getWhiteYardage();
                }

                // Both a missing value and the text "null" show as not applicable, for example a
                // hole with no gold yardage on a gold-tee card.
                if (yardage == null) {
                    activity.yardageViews[i].setText(activity.getString(R.string.notapplicable));
                } else if (yardage.equals("null")) {
                    activity.yardageViews[i].setText(activity.getString(R.string.notapplicable));
                } else {
                    activity.yardageViews[i].setText(yardage);
                }

            } else { // if there are no hole data

                // Without hole data, only the yardage is reset; the par view keeps whatever it
                // showed before.
                activity.yardageViews[i].setText(activity.getString(R.string.notapplicable));
            }

        }
    }
}
