/*
 * Sends the sign-up values to the server in the background and handles the boolean result on the
 * UI thread. On success it shows a toast, starts an Intent for AccountFragment and finishes
 * SignUpActivity. On failure it shows the error dialog.
 */
package com.tormezo.activities;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.tormezo.R;
import com.tormezo.fragments.AccountFragment;
import com.tormezo.utils.ServerApi;

class SignUpTask extends AsyncTask {
    final SignUpActivity activity;

    SignUpTask(SignUpActivity activity) {
        this.activity = activity;
    }

    protected Boolean signUp(String... input) {
        // input[0..3] arrive in the order SignUpSubmitListener built them and are passed on
        // unchanged.
        return ServerApi.loginUser(input[0], input[1], input[2], input[3]);
    }

    protected void onSignUpResult(Boolean result) {
        if (activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        // Re-enabled in both outcomes, undoing the disable done on submit.
        activity.signUpButton.setEnabled(true);
        if (result) {
            Toast.makeText(activity,
                    activity.getString(R.string.general_signuptext), Toast.LENGTH_LONG).show();
            Intent intent = new Intent(activity, AccountFragment.class);
            activity.startActivity(intent);
            activity.finish();
        } else {
            activity.errorDialog.setMessage(activity.getString(R.string.error_signup));
            activity.errorDialog.show();
        }
    }

    @Override
    protected Object doInBackground(Object... arg0) {
        return signUp((String[]) arg0);
    }

    @Override
    protected void onPostExecute(Object result) {
        onSignUpResult((Boolean)result);
    }
}
