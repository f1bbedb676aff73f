/*
 * Loads the first page of clubs for a region id on a background thread and passes the list to
 * SearchTeeTimeActivity.showClubs on the UI thread.
 */
package com.tormezo.activities;

import android.os.AsyncTask;

import com.tormezo.model.ShortClub;
import com.tormezo.utils.ServerApi;

import java.util.ArrayList;

class RegionClubsLoadTask extends AsyncTask {

	final SearchTeeTimeActivity activity;
	
	RegionClubsLoadTask(SearchTeeTimeActivity activity2) {
		super();
		this.activity = activity2;
	}

	protected ArrayList<ShortClub> loadClubs(Integer... input) {
		// Always requests page 1, using the first integer given to execute as the region id.
		return ServerApi.fetchClubsPage(input[0], true, activity, 1);
	}

	protected void showClubs(ArrayList<ShortClub> clubs) {
		activity.showClubs(clubs);
	}

	@Override
	protected Object doInBackground(Object... arg0) {
		return loadClubs((Integer[]) arg0);
	}

	@Override
	protected void onPostExecute(Object result) {
		showClubs((ArrayList<ShortClub>) result);
	}
}
