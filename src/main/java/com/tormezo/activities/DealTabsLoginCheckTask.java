/*
 * Refreshes static data from the server off the main thread, then on the UI thread rebuilds the
 * activity's pager when asked to.
 */
package com.tormezo.activities;

import android.os.AsyncTask;

import com.tormezo.utils.ServerApi;

class DealTabsLoginCheckTask extends AsyncTask<Void, Void, Boolean> {

	final DealTabsActivity activity;

	DealTabsLoginCheckTask(DealTabsActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Boolean doInBackground(Void... nothing) {
		return ServerApi.refreshStaticData(activity.context);
	}

	@Override
	protected void onPostExecute(Boolean refreshFailed) {

		// A true result from refreshStaticData is read as failure; only then is setupPager called.
		if (refreshFailed) {

			// Log the user out
			activity.setupPager();
		}
	}
}
