/*
 * Fetches a single club by the id given to execute. It passes the club to ClubActivity.showClub,
 * or shows a long toast with the club error text when the fetch returns null.
 */
package com.tormezo.activities;

import android.os.AsyncTask;
import android.widget.Toast;

import com.tormezo.R;
import com.tormezo.model.ShortClub;
import com.tormezo.utils.ServerApi;

class ClubLoadTask extends AsyncTask<String, String, ShortClub> {
	
	final ClubActivity activity;

	ClubLoadTask(ClubActivity activity) {
		this.activity = activity;
	}

	@Override
	protected ShortClub doInBackground(final String... params) {
		return loadClub(params);
	}

	@Override
	protected void onPostExecute(final ShortClub result) {
		showClub(result);
	}
	
	protected ShortClub loadClub(final String... params) {
		return ServerApi.fetchClub(params[0], activity.context);
	}
	
	protected void showClub(final ShortClub result) {
		if (result == null) {
			Toast.makeText(activity, activity.getApplicationContext().getText
					(R.string.error_club), Toast.LENGTH_LONG).show();
		} else {
			activity.showClub(result);
		}
		// The dialog is dismissed after the club is shown or the error is raised, and only if the
		// activity created one.
		if (activity.progressDialog != null) {	
			if (activity.progressDialog.isShowing()) {
				activity.progressDialog.dismiss();
			}
		}
	}
}
