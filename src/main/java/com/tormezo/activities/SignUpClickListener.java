/*
 * Opens SignUpActivity from the dialog's context when the sign-up button is tapped, leaving the
 * dialog open.
 */
package com.tormezo.activities;

import android.content.Intent;
import android.view.View;

class SignUpClickListener implements View.OnClickListener {
	final LoginDialog dialog;
	
	SignUpClickListener(LoginDialog loginDialog) {
		dialog = loginDialog;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(dialog.getContext(),SignUpActivity.class);
		dialog.getContext().startActivity(intent);
		}
							
}
