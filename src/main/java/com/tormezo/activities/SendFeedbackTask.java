/*
 * Sends feedback text in the background. On the UI thread it then shows a success toast or queues
 * the constructor's message in the local database for later. Either way it notifies the activity,
 * closes the screen and dismisses the progress dialog.
 */
package com.tormezo.activities;

import android.os.AsyncTask;
import android.widget.Toast;

import com.tormezo.R;
import com.tormezo.model.ScorecardDatabase;
import com.tormezo.utils.ServerApi;

class SendFeedbackTask extends AsyncTask<String, Void, Boolean> {
    private String message;
    final ScorecardHelpUsMapViewActivity activity;

    SendFeedbackTask(ScorecardHelpUsMapViewActivity activity, String msg) {
        this.activity = activity;
        this.message = msg;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        // Takes two execute arguments: the first gets a device suffix appended, and the second is
        // passed on unchanged.
        return ServerApi.sendFeedback(params[0] + " Device =  Android", params[1], activity.context);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        onFeedbackSent(result);
    }

    protected void onFeedbackSent(Boolean result) {

        // A failure stores the constructor's message, not the sent params, so the caller must pass
        // matching text to both.
        if (result) {
            Toast.makeText(activity.context, activity.getApplicationContext().getText(R.string.feedback_returnmessage),
                    Toast.LENGTH_LONG).show();
        }

        else {

            // hold for later sending
            ScorecardDatabase.getInstance(activity.context).addPendingFeedback(message);
        }

        // notify the parent
        activity.notifyResult(true);

        // close the screen
        activity.closeScreen();

        // hide progress indicator
        if (activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }
}
