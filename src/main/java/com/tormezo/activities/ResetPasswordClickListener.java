/*
 * Opens ResetPasswordActivity from the dialog's context when the reset-password button is tapped;
 * the dialog stays open.
 */
package com.tormezo.activities;

import android.content.Intent;
import android.view.View;

class ResetPasswordClickListener implements View.OnClickListener {
	
	final LoginDialog dialog;
	
	ResetPasswordClickListener(LoginDialog loginDialog) {
		dialog = loginDialog;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(dialog.getContext(),ResetPasswordActivity.class);
		dialog.getContext().startActivity(intent);
		
	}
	
}
