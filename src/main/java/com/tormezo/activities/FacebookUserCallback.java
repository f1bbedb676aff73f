/*
 * Receives the Facebook "me" result and copies the profile into static fields on ServerApi. It
 * then restores the button and spinner, lowers the busy counter and starts the login in mode "2"
 * through registerAndLogin. A null user does nothing, so the busy state stays set.
 */
package com.tormezo.activities;

import android.view.View;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.model.GraphUser;
import com.tormezo.utils.ServerApi;

class FacebookUserCallback implements Request.GraphUserCallback {
	final LoginDialog dialog;
	
	FacebookUserCallback(LoginDialog loginDialog) {
		dialog = loginDialog;
	}
	
	@Override
	public void onCompleted(GraphUser user, Response response) {
		if (user != null) {
			// init varibles to calling servertask
			ServerApi.username = user.getUsername();
			ServerApi.firstName = user.getFirstName();
			ServerApi.lastName = user.getLastName();
			ServerApi.facebookId = user.getId();
			ServerApi.email = user.asMap().get("email").toString();
			if (ServerApi.hasHoneycomb()) {
				dialog.facebookButton.setAlpha(1);
			}
			dialog.progressBar.setVisibility(View.GONE);
			// Pairs with the increment in FacebookLoginClickListener, so the button accepts taps
			// again.
			dialog.facebookInProgress--;
			dialog.loginMode="2";
			dialog.registerAndLogin();
			
			
		}
	}
}
