/*
 * Fetches a scorecard for a booking id in the background. On the UI thread it then dismisses the
 * progress dialog and re-enables the create button. When a scorecard came back, it appends it to
 * the global scorecard list, opens the first scoring step for it and closes this screen.
 */
package com.tormezo.activities;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.tormezo.model.Scorecard;
import com.tormezo.utils.ApiConfig;
import com.tormezo.utils.ServerApi;

import java.util.ArrayList;

class CreateScorecardTask extends AsyncTask<Integer, Void, Scorecard> {
    final ScorecardCreateActivity activity;

    CreateScorecardTask(ScorecardCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Scorecard doInBackground(Integer... params) {
        // Only the first execute argument is read, as the booking id.
        return ServerApi.fetchBookingScorecard(params[0].intValue(), activity.context);
    }

    @Override
    protected void onPostExecute(Scorecard result) {
        openScorecard(result);
    }

    protected void openScorecard(Scorecard result) {
        // hide progress indicator
        if (activity.progressDialog.isShowing()) {
            // progressDialog is dereferenced without a null check, so it must be set before
            // execute.
            activity.progressDialog.dismiss();
        }

        // re-enable the button

        activity.createButton.setEnabled(true);

        // show the scorecard if we got some data
        if (result != null) {
            // The global list is created on the first result if it does not exist yet.
            if (ApiConfig.scorecards != null) {
                ApiConfig.scorecards.add(result);
            }

            else {
                ApiConfig.scorecards = new ArrayList<Scorecard>();
                ApiConfig.scorecards.add(result);

            }

            System.out.println("scorecardcreateObj getId():-" + result.getEncryptedId());

            System.out.println("scorecardcreateObj id:-" + result.getEncryptedId());

            // Clears the stored "courseHole" preferences so nothing saved there carries into the
            // new scorecard.
            activity.context.getSharedPreferences("courseHole", Context.MODE_PRIVATE).edit().clear().commit();

            Intent mapIntent = new Intent(activity.context, ScorecardStepA.class);
            // FLAG_ACTIVITY_CLEAR_TOP reuses an existing ScorecardStepA in the task and removes
            // the activities above it.
            mapIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mapIntent.putExtra("SCORECARDID", result.getEncryptedId());
            mapIntent.putExtra("encryptedCourseId", result.getEncryptedCourseId());
            mapIntent.putExtra("teetypeCode", result.getTeeTypeCode());
            mapIntent.putExtra("clubName", result.getCourseName());
            mapIntent.putExtra("FromEdit", false);
            activity.startActivity(mapIntent);
            activity.finish();

        }
    }
}
