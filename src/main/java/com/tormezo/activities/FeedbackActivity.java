/*
 * Shows a feedback form with a message field and a contact field. Clicks and touches on the submit
 * button go to FeedbackSubmitListener and FeedbackTouchListener, both given this activity, and
 * they can reach these package-visible fields.
 */
package com.tormezo.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.crashreport.session.CrashReportHandler;
import com.tormezo.R;

public class FeedbackActivity extends BaseSlidingMenuActivity {

	EditText feedbackText;
	EditText contactField;
	ProgressDialog progressDialog;
	Context context = this;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CrashReportHandler.startSession(this,
				getString(R.string.bugsensekeynumber));
		setContentView(R.layout.feedback);

		new AQuery(this).hardwareAccelerated11();

		TextView headerText = (TextView) findViewById(R.id.tv_header);
		headerText.setText(R.string.feedback);

		feedbackText = (EditText) findViewById(R.id.tv_feedbacktext);
		contactField = (EditText) findViewById(R.id.tv_contact);

		Button button = (Button) findViewById(R.id.btn_feedbacksubmit);
		button.setOnClickListener(new FeedbackSubmitListener(this));
		// A touch listener is set as well as the click listener, so the button reports both kinds
		// of event.
		button.setOnTouchListener(new FeedbackTouchListener(this));
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
