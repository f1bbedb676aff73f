/*
 * Checks the feedback form, hides the keyboard, shows a loading dialog and starts FeedbackSendTask
 * with the message and contact text.
 */
package com.tormezo.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

import com.tormezo.R;
import com.tormezo.utils.GolfHelper;

class FeedbackSubmitListener implements View.OnClickListener {

	final FeedbackActivity activity;

	FeedbackSubmitListener(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {

		String feedbackMessage = activity.feedbackText.getText().toString().trim();
		String feedbackEmail = activity.contactField.getText().toString().trim();

		// Text that is empty or only whitespace is rejected with a short toast before any dialog
		// or task starts.
		if (feedbackMessage.length() == 0) {
			Toast.makeText(activity, activity.getText(R.string.feedback_error_feedbacktext), Toast.LENGTH_SHORT).show();
			return;
		}

		GolfHelper.hideKeyboardIfFocused((Activity) activity.context);

		activity.progressDialog = ProgressDialog.show(activity, "", activity.getString(R.string.general_loading), true);
		// The trimmed contact text always gets " Device = Android" appended, even when the field
		// was left empty.
		new FeedbackSendTask(activity).execute(feedbackMessage, feedbackEmail + " Device = Android");
	}
}
