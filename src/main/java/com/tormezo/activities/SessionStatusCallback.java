/*
 * Facebook session listener for the dialog. While a Facebook login is in progress, each status
 * change asks checkFacebookUser to fetch the user. A CLOSED_LOGIN_FAILED state restores the button
 * and spinner and resets the busy counter to zero.
 */
package com.tormezo.activities;

import android.view.View;

import com.facebook.Session;
import com.facebook.SessionState;
import com.tormezo.utils.ServerApi;

class SessionStatusCallback implements Session.StatusCallback {
	final LoginDialog dialog;
	
	SessionStatusCallback(LoginDialog loginDialog) {
		dialog = loginDialog;
	}
	
	@Override
    public void call(Session session, SessionState state, Exception exception) {
		System.out.println("check in sessionstatuscallback:-"+dialog.facebookInProgress);
		if(dialog.facebookInProgress != 0){
			dialog.checkFacebookUser();
		};
	
		if(session.getState().toString().equals("CLOSED_LOGIN_FAILED")){
			// Gated like the change in FacebookLoginClickListener, where setAlpha needs API 11.
			if (ServerApi.hasHoneycomb()) {
				dialog.facebookButton.setAlpha(1);
				dialog.progressBar.setVisibility(View.GONE);
			}
			dialog.facebookInProgress =0;
				  
				 }
    }

}
