package com.tormezo.activities;

import android.os.Handler;
import android.os.Message;

/**
 * Only message 0 is handled. It passes the dialog's context to GCMRegistrar.unregister.
 */
class LoginHandler extends Handler {
	final LoginDialog dialog;
	
	LoginHandler(LoginDialog loginDialog) {
		dialog = loginDialog;
	}
	
	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		if (message.what == 0) {
			com.google.android.gcm.GCMRegistrar.unregister(dialog.context);
		}
	}
}
