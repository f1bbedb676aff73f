/*
 * Loads a page of clubs for tee-time search, always passing true as the mode flag to
 * ServerApi.fetchClubsPage together with the activity's pageNumber. The list is then handed to
 * ClubListActivityForTeeTimes.
 */
package com.tormezo.activities;

import android.os.AsyncTask;

import com.tormezo.model.ShortClub;
import com.tormezo.utils.ServerApi;

import java.util.ArrayList;

class ClubListTeeTimesTask extends AsyncTask<Integer, Integer, ArrayList<ShortClub>>  {	
			
	final ClubListActivityForTeeTimes activity;

	ClubListTeeTimesTask(ClubListActivityForTeeTimes activity) {
		this.activity = activity;
	}
	
	@Override
	protected ArrayList<ShortClub> doInBackground(Integer... clubIds) {
		return loadTeeTimes(clubIds);
	}
	
	@Override
	protected void onPostExecute(ArrayList<ShortClub> result) {
		showTeeTimes(result);
	}
	
	protected ArrayList<ShortClub> loadTeeTimes(Integer... clubIds) {
		return ServerApi.fetchClubsPage(clubIds[0], true, 
				activity.context,activity.pageNumber);
	}
	
	protected void showTeeTimes(ArrayList<ShortClub> result) {
		activity.loadingMore = false;
		// With resumeLoad set the page is dropped. Otherwise showList runs before appendClubs, and
		// the result is passed on unchecked.
		boolean clearResume = !activity.resumeLoad;
		if (clearResume) {			
			activity.showList();
			activity.appendClubs(result);
		}
	}	
}
