/*
 * Queries tee times for a region, club, date and optional start time in the background. With
 * results, it opens TeeTimeListActivity; with none, it shows a toast for a search without a club
 * or a TeeTimePopupDialog for a chosen club. In each case the progress dialog opened before the
 * search is dismissed at the end.
 */
package com.tormezo.activities;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.tormezo.R;
import com.tormezo.model.TeeTime;
import com.tormezo.utils.ApiConfig;
import com.tormezo.utils.ServerApi;

import java.util.ArrayList;

class TeeTimeSearchTask extends AsyncTask<String, Void, ArrayList<TeeTime>> {

	final DateTimeActivity activity;

	TeeTimeSearchTask(DateTimeActivity activity) {
		this.activity = activity;
	}

	@Override
	protected ArrayList<TeeTime> doInBackground(String... searchQuery) {
		// Arguments arrive as DateTimeSearchListener passes them: region id, club id, the date as
		// month/day/year, and the even start hour or an empty string.
		final String regionId = searchQuery[0];
		final String clubId = searchQuery[1];
		final String dateStr = searchQuery[2];
		final String fromTimeStr = searchQuery[3];
		// The end time sent is the fixed value "1" for every search.
		final String endTimeStr = "1";

		return ServerApi.fetchTeeTimes(regionId, clubId, dateStr, fromTimeStr, endTimeStr);
	}

	@Override
	protected void onPostExecute(ArrayList<TeeTime> teeTimes) {

		if (teeTimes.size() == 0) {

			// An empty clubId means no club was chosen, so the toast asks the user to change the
			// time instead.
			if (activity.clubId.length() == 0) {

				Toast toast = Toast.makeText(activity, activity.getApplicationContext().getText(R.string.error_noteetime)
						+ "\n" + activity.getApplicationContext().getText(R.string.error_changetime), Toast.LENGTH_LONG);
				toast.show();

			} else {
				// The club has no tee times; show the popup dialog instead.
				TeeTimePopupDialog customDialog = new TeeTimePopupDialog(activity);
				customDialog.setCanceledOnTouchOutside(true);
				customDialog.show();
			}

		} else {

			Intent listIntent = new Intent(activity, TeeTimeListActivity.class);

			ApiConfig.defaultIndex = 1;
			listIntent.putExtra("regionId", activity.regionId);
			listIntent.putExtra("clubId", activity.clubId);
			// The results travel as a parcelable list extra, which requires TeeTime to implement
			// Parcelable.
			listIntent.putParcelableArrayListExtra("teetime", teeTimes);
			activity.startActivity(listIntent);
		}

		if (activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
	}
}
