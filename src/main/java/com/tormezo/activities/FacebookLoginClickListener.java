/*
 * Starts a Facebook login from the dialog's button. A counter on the dialog blocks repeat taps.
 * The handler then opens the active session for read with the email permission, or reopens it.
 * When the session is already open, it goes straight to fetching the user through
 * checkFacebookUser.
 */
package com.tormezo.activities;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.facebook.Session;
import com.tormezo.R;
import com.tormezo.utils.ServerApi;

import java.util.Arrays;

class FacebookLoginClickListener implements View.OnClickListener {
	final LoginDialog dialog;
	
	FacebookLoginClickListener(LoginDialog loginDialog) {
		dialog = loginDialog;
	}
	
	// Facebook Login
		@Override
		public void onClick(View v) {
			// facebookInProgress works as a busy flag: only a zero value starts a login, and it is
			// lowered again by FacebookUserCallback or reset to zero by SessionStatusCallback on a
			// failed login.
			if (dialog.facebookInProgress == 0) {
				dialog.facebookInProgress++;
				dialog.hideKeyboard();
				// View.setAlpha exists from API 11, so the dimmed button and the spinner are both
				// gated on Honeycomb or later.
				if (ServerApi.hasHoneycomb()) {
					dialog.progressBar.setVisibility(View.VISIBLE);
					dialog.facebookButton.setAlpha(0.25f);
				}
				
				Toast toast = Toast.makeText(dialog.context, dialog.context.getString(R.string.general_loading), Toast.LENGTH_LONG);
				toast.show();
				
				Session session = Session.getActiveSession();
				System.out.println("session is closed:-"+session.isClosed());
				System.out.println("session is opened:-"+session.isOpened());
			
				// A session that is neither opened nor closed, such as the one created in
				// LoginDialog.onCreate, is opened here, and the session callback then drives
				// checkFacebookUser.
				if (!session.isOpened() && !session.isClosed()) {
					System.out.println("session open for read");
					session.openForRead(new Session.OpenRequest((Activity) dialog.context).setPermissions(
							Arrays.asList("email")).setCallback(dialog.sessionCallback));
				} else {
					// A closed session is replaced by openActiveSession with the login UI allowed.
					if(!session.isOpened()){
						Session.openActiveSession((Activity) dialog.context, true, dialog.sessionCallback);
					}
					else{
						dialog.checkFacebookUser();
												}					
					
				}
			}
		}
	
}
