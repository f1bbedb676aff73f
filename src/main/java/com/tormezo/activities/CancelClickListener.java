/*
 * Cancel button handler for the login dialog: it sends the user to the home screen for origins
 * that need a logged-in user, finishes the host activity for a wall post, and always dismisses the
 * dialog.
 */
package com.tormezo.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class CancelClickListener implements View.OnClickListener {
	final LoginDialog dialog;
	
	CancelClickListener(LoginDialog loginDialog) {
		this.dialog = loginDialog;
	}
	
	@Override
	public void onClick(View v) {
		// Same origin list and branches as LoginDialog.onBackPressed, so keep the two in step when
		// adding an origin; any other origin, including null, only dismisses.
		if ("Book".equals(dialog.origin) || "Account".equals(dialog.origin)
				|| "Bookings".equals(dialog.origin)
				|| "Scorecards".equals(dialog.origin)
				|| "GolferWalls".equals(dialog.origin)
				|| "WriteCourseReview".equals(dialog.origin)) {
			Intent intent = new Intent(dialog.context, HomeScreenTemp.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			dialog.context.startActivity(intent);
			
		} else if ("GolferWallPost".equals(dialog.origin)) {
			((Activity) dialog.context).finish();
		}
		dialog.dismiss();
	}
}
