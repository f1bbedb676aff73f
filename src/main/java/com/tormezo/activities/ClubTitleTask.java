/*
 * Runs ServerApi.setBookingToggle for the club in the background and passes its String result to
 * ClubActivity.showFavoriteResult.
 */
package com.tormezo.activities;

import android.os.AsyncTask;

import com.tormezo.utils.ServerApi;

class ClubTitleTask extends AsyncTask<Void, Void, String> {
	
	final ClubActivity activity;

	ClubTitleTask(ClubActivity activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(Void... params) {
		return loadTitle(params);
	}

	@Override
	protected void onPostExecute(String result) {
		showTitle(result);
	}
	
	protected String loadTitle(Void... params) {
		return ServerApi.setBookingToggle(activity, activity.clubId);
	}
	
	protected void showTitle(String result) {
		// The dialog is dismissed before the result is shown.
		if(activity.progressDialog.isShowing() == true){
			activity.progressDialog.dismiss();
		}
		activity.showFavoriteResult(result);
	}
}
