/*
 * Validates the sign-up form on click and, when every check passes, shows a loading dialog and
 * starts SignUpTask. The checks run in a fixed order: email, alias, password present, passwords
 * match, password format. The first failure shows its message in the activity's error dialog. The
 * button is disabled at the start and re-enabled on each failure; on success SignUpTask re-enables
 * it.
 */
package com.tormezo.activities;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.EditText;

import com.tormezo.R;
import com.tormezo.utils.GolfHelper;
import com.tormezo.utils.InputValidator;

class SignUpSubmitListener implements View.OnClickListener{
    final SignUpActivity activity;

    SignUpSubmitListener(final SignUpActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        // Disabling first stops a second tap from starting a duplicate submission while this one
        // is checked or sent.
        activity.signUpButton.setEnabled(false);
        activity.email = activity.emailField.getText().toString();
        // activity.password gets the trimmed text of the et_alias field and is checked with
        // isValidAlias below.
        activity.password = ((EditText) activity.findViewById(R.id.et_alias)).getText().toString().trim();

        if (!InputValidator.isValidEmail(activity.email)) {
            activity.errorDialog.setMessage(activity.getString(R.string.error_emailinvalid));
            activity.errorDialog.show();
            activity.signUpButton.setEnabled(true);
        } else if (!InputValidator.isValidAlias(activity.password)) {
            activity.errorDialog.setMessage(activity.getString(R.string.error_aliasinvalid));
            activity.errorDialog.show();
            activity.signUpButton.setEnabled(true);
        } else if (activity.passwordField.getText().toString().equals("")) {
            activity.errorDialog.setMessage(activity.getString(R.string.password_required));
            activity.errorDialog.show();
            activity.signUpButton.setEnabled(true);
        } else if (!InputValidator.passwordsMatch(activity.passwordField.getText().toString(),
                activity.confirmPasswordField.getText().toString())) {
            activity.errorDialog.setMessage(activity.getString(R.string.error_passwordnotmatch));
            activity.errorDialog.show();
            activity.signUpButton.setEnabled(true);
        } else if (!InputValidator.isValidPassword(activity.passwordField.getText().toString())) {
            activity.errorDialog.setMessage(activity.getString(R.string.error_passwordinvalid));
            activity.errorDialog.show();
            activity.signUpButton.setEnabled(true);
        } else {
            // Hides the keyboard so it does not cover the loading dialog.
            GolfHelper.hideKeyboardIfFocused(activity);
            activity.progressDialog = ProgressDialog.show(
                    activity, "", activity.getString(R.string.general_loading), true);
            // Arguments are, in order, the email, the password field text, the alias text stored
            // in activity.password, and a fixed "1". SignUpTask forwards them by position to
            // ServerApi.loginUser.
            new SignUpTask(activity)
                    .execute(new String[] { activity.email, activity.passwordField.getText().toString(),
                            activity.password, "1" });
        }
    }
}
