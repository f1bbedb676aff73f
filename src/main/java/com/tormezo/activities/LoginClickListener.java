/*
 * Email/password login button: copies both fields into the dialog and shows the first
 * missing-field error. Otherwise it disables the button, hides the keyboard and starts
 * registerAndLogin in mode "1".
 */
package com.tormezo.activities;

import android.view.View;

import com.tormezo.R;

class LoginClickListener implements View.OnClickListener {
	final LoginDialog dialog;
	
	LoginClickListener(LoginDialog loginDialog) {
		dialog = loginDialog;
	}
	
	public void onClick(View v) {
		dialog.email = dialog.emailField.getText().toString();
		dialog.password = dialog.passwordField.getText().toString();

		if (dialog.email.length() == 0) {
			dialog.errorText.setText(R.string.email_required);
		} else if (dialog.password.length() == 0) {
			dialog.errorText.setText(R.string.password_required);
		} else {
			// Disabled to block double submits; LoginQueryTask.onPostExecute enables it again on
			// every result.
			dialog.loginButton.setEnabled(false);
			
			dialog.hideKeyboard();
			dialog.loginMode = "1";
			
			dialog.registerAndLogin();
		}
	}
}
