/*
 * Sends the feedback message and contact line on a worker thread. Back on the UI thread it reports
 * the outcome with a toast and closes the progress dialog opened by FeedbackSubmitListener.
 */
package com.tormezo.activities;

import android.os.AsyncTask;
import android.widget.Toast;

import com.tormezo.R;
import com.tormezo.utils.ServerApi;

class FeedbackSendTask extends AsyncTask<String, Void, Boolean> {

	final FeedbackActivity activity;

	FeedbackSendTask(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Boolean doInBackground(String... messages) {
		// messages[0] is the feedback text and messages[1] the contact line;
		// FeedbackSubmitListener passes both.
		return ServerApi.sendFeedback(messages[0], messages[1], activity);
	}

	@Override
	protected void onPostExecute(Boolean result) {

		if (result) {
			Toast toast = Toast.makeText(activity, activity.getApplicationContext().getText(R.string.feedback_returnmessage),
					Toast.LENGTH_LONG);
			toast.show();

			// The form is cleared only after a successful send, so a failed attempt keeps the
			// user's text for a retry.
			activity.feedbackText.getText().clear();
			activity.contactField.getText().clear();

		} else {
			Toast toast = Toast.makeText(activity, activity.getApplicationContext().getText(R.string.error_connect),
					Toast.LENGTH_LONG);
			toast.show();
		}

		// Reached after either outcome, so the loading dialog never stays up.
		if (activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
	}
}
