/*
 * Push registration callback that continues the login by starting LoginQueryTask with the dialog's
 * email, password and login mode plus the new registration id.
 */
package com.tormezo.activities;

import com.tormezo.pushnotifications.RegistrationCallback;

class RegistrationListener implements RegistrationCallback {
	final LoginDialog dialog;
	
	RegistrationListener(LoginDialog loginDialog) {
		dialog = loginDialog;
	}
	
	@Override
	public void onRegistered(String regId) {
		System.out.println("Listener called and regID = "+regId);
		new LoginQueryTask(dialog).execute(dialog.email, dialog.password, dialog.loginMode, regId);
	}
}
