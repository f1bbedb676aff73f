/*
 * Fetches labeled region counts through ServerApi.refreshRegions on a background thread and hands
 * the array to SearchTeeTimeActivity.showRegions on the UI thread. Only the first integer passed
 * to execute is used.
 */
package com.tormezo.activities;

import android.os.AsyncTask;

import com.tormezo.model.LabeledCount;
import com.tormezo.utils.ServerApi;

class CourseLoadTask extends AsyncTask<Integer, Void, LabeledCount[]> {

	final SearchTeeTimeActivity activity;
	
	CourseLoadTask(SearchTeeTimeActivity activity2) {
		super();
		this.activity = activity2;
	}

	protected void showRegions(LabeledCount[] regions) {
		activity.showRegions(regions);
	}

	protected LabeledCount[] loadCourses(Integer... arg0) {
		return ServerApi.refreshRegions(arg0[0], activity);
	}

	@Override
	protected LabeledCount[] doInBackground(Integer... arg0) {
		return loadCourses(arg0);
	}

	@Override
	protected void onPostExecute(LabeledCount[] result) {
		showRegions(result);
	}
}
