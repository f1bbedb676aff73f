/*
 * Runs ServerApi.clearBookingToggle with the dialog's targetId off the main thread after a
 * "favorClub" login; the result string is ignored, and only the progress dialog opened by
 * LoginQueryTask is closed.
 */
package com.tormezo.activities;

import android.os.AsyncTask;

import com.tormezo.utils.ServerApi;

class FavorClubTask extends AsyncTask<Void, Void, String> {
	final LoginDialog dialog;
	
	FavorClubTask(LoginDialog loginDialog) {
		dialog = loginDialog;
	}
	
	@Override
	protected String doInBackground(Void... arg0) {
		return ServerApi.clearBookingToggle(dialog.context, dialog.targetId);
	}
	
	@Override
	protected void onPostExecute(String result) {
		if (dialog.progressDialog.isShowing()) {
			dialog.progressDialog.dismiss();
		}
	}
}
