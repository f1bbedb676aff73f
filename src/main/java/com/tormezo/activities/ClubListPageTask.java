/*
 * Fetches one page of ShortClub entries for a region and appends it to ClubListActivity's clubs.
 * doInBackground passes the region id given to execute, searchTeeTimeMode and nextClubId to
 * ServerApi.fetchClubsPage. showPage then rebuilds clubArray, advances nextClubId and redraws, or
 * clears moreAvailable on an empty page.
 */
package com.tormezo.activities;

import android.os.AsyncTask;

import com.tormezo.model.ShortClub;
import com.tormezo.utils.ServerApi;

import java.util.ArrayList;

class ClubListPageTask extends AsyncTask<Integer, Integer, ArrayList<ShortClub>> {

	final ClubListActivity activity;

	ClubListPageTask(ClubListActivity activity) {
		this.activity = activity;
	}

	@Override
	protected ArrayList<ShortClub> doInBackground(final Integer... clubIds) {
		return loadPage(clubIds);
	}

	@Override
	protected void onPostExecute(final ArrayList<ShortClub> result) {
		showPage(result);
	}

	protected ArrayList<ShortClub> loadPage(final Integer... clubIds) {
		final boolean teeTimeMode = activity.searchTeeTimeMode;
		return ServerApi.fetchClubsPage(clubIds[0], teeTimeMode,
				activity.context, activity.nextClubId);
	}

	protected void showPage(final ArrayList<ShortClub> result) {
		// Cleared first, so it is reset even when the result is dropped below.
		activity.loadingMore = false;
		if (activity.progressDialog != null) {	
			if (activity.progressDialog.isShowing()) {
				activity.progressDialog.dismiss();
			}
		}
		
		boolean hasClubs = result != null;
		// With resumeLoad set the result is discarded and resumed stays false, so
		// ClubListLoadRunnable will not start another page.
		boolean clearResume = !activity.resumeLoad;
		if (hasClubs && clearResume) {
			activity.resumed = true;
			int size = result.size();
			if (size != 0) {
				if (activity.clubArray == null) {
					activity.clubs = result;
				} else {
					// For a later page the selection moves after 500 ms to the first new row. With
					// 20 existing and 10 new clubs, clubs.size() is 30 and 30 - 10 selects row 20.
					activity.clubListView.postDelayed(new ClubListScrollRunnable(this, size),
							500);
					activity.clubs.addAll(result);
				}
				
				// The click listener indexes clubArray, so it is rebuilt after every append.
				activity.clubArray = activity.clubs
						.toArray(new ShortClub[0]);
				activity.nextClubId++;
				activity.displayClubs();
				
			} else {
				activity.moreAvailable = false;
				int size1 = activity.clubs.size();
				activity.clubListView.setSelection(size1 - 5);
			}	
		}		
	}
}
