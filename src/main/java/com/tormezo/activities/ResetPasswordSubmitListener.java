/*
 * Reads the email field and shows a required-email alert when it is empty. Otherwise it disables
 * the reset button, shows a loading dialog and starts ResetPasswordTask with the email.
 */
package com.tormezo.activities;

import android.app.ProgressDialog;
import android.view.View;

import com.tormezo.R;

class ResetPasswordSubmitListener implements View.OnClickListener {
   final ResetPasswordActivity activity;
    ResetPasswordSubmitListener(ResetPasswordActivity activity) {
        super();
        this.activity = activity;
    }

    public void onClick(View view) {
    	activity.email = activity.emailField.getText().toString();
        // Only an empty string is rejected; spaces count as input because the text is not trimmed.
        if(activity.email.length() == 0) {
        	activity.alertDialog.setMessage(this.activity.getString(R.string.email_required));
        	activity.alertDialog.show();
        }
        else {
        	activity.resetButton.setEnabled(false);
        	activity.progressDialog = ProgressDialog.show(activity, "", this.activity.getString(R.string.general_loading), true);
            new ResetPasswordTask(this.activity).execute(new String[]{activity.email});
        }
    }
}
