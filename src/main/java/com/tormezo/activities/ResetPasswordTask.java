/*
 * Sends the email to ServerApi.checkEmailExists in the background, then reacts on the UI thread.
 * It re-enables the reset button and closes the loading dialog, then either shows the
 * reset-password error alert or shows a confirmation toast and closes the screen.
 */
package com.tormezo.activities;

import android.os.AsyncTask;
import android.widget.Toast;

import com.tormezo.R;
import com.tormezo.utils.ServerApi;

class ResetPasswordTask extends AsyncTask {
    final ResetPasswordActivity activity;
    ResetPasswordTask(ResetPasswordActivity activity) {
        super();
        this.activity = activity;
    }

    protected Boolean resetPasswordInBackground(String[] params) {
        return Boolean.valueOf(ServerApi.checkEmailExists(params[0]));
    }

    protected void onResetPasswordResult(Boolean success) {
    	activity.resetButton.setEnabled(true);
        // progressDialog is set by ResetPasswordSubmitListener before the task starts, so it is
        // non-null here.
        if(activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }

        if(!success.booleanValue()) {
            activity.alertDialog.setMessage(activity.getString(R.string.error_resetpassword));
            activity.alertDialog.show();
        }
        else {
            Toast.makeText(activity, activity.getApplicationContext().getText(R.string.general_resetpasswordtext), Toast.LENGTH_LONG).show();
            activity.finish();
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        return this.resetPasswordInBackground(((String[]) params));
    }

    @Override
    protected void onPostExecute(Object obj) {
        onResetPasswordResult(((Boolean) obj));
    }
}
