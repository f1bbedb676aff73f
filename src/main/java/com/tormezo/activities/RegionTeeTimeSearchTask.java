/*
 * Fetches tee times for a region search in the background. On the UI thread it opens
 * TeeTimeListActivity when any are found, then closes the progress dialog that
 * TeeTimeSearchClickListener opened.
 */
package com.tormezo.activities;

import android.content.Intent;
import android.os.AsyncTask;

import com.tormezo.model.TeeTime;
import com.tormezo.utils.ApiConfig;
import com.tormezo.utils.ServerApi;

import java.util.ArrayList;

class RegionTeeTimeSearchTask extends AsyncTask {

	final SearchTeeTimeActivity activity;
	
	RegionTeeTimeSearchTask(SearchTeeTimeActivity activity2) {
		super();
		this.activity = activity2;
	}

	protected ArrayList<TeeTime> fetchTeeTimes(String... input) {
		// input holds region id, club id, date and time in that order, as
		// TeeTimeSearchClickListener builds it; the fifth argument is fixed at "1".
		return ServerApi.fetchTeeTimes(input[0], input[1], input[2], input[3],
				"1");
	}

	protected void showTeeTimes(ArrayList<TeeTime> result) {
		// With no results nothing opens and only the progress dialog closes, so the user stays on
		// the search screen.
		if (result.size() != 0) {
			Intent intent = new Intent(activity, TeeTimeListActivity.class);
			// A new search shows page 1, whatever page an earlier list was paged to.
			ApiConfig.defaultIndex = 1;
			intent.putParcelableArrayListExtra("teetime", result);
			// The club id is passed as an empty string next to the region id.
			intent.putExtra("regionId", activity.regionId).putExtra("clubId", "");
			activity.startActivity(intent);
		}
		// Runs after any activity launch, so the loading dialog closes whether or not results were
		// found.
		if (activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
	}

	@Override
	protected Object doInBackground(Object... arg0) {
		return fetchTeeTimes((String[]) arg0);
	}

	@Override
	protected void onPostExecute(Object result) {
		showTeeTimes((ArrayList<TeeTime>) result);
	}
}
