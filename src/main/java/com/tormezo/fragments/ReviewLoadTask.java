/*
 * Fetches one page of course reviews off the main thread, using the fragment's pageNo at the time
 * it runs, then returns the list on the main thread.
 */
package com.tormezo.fragments;

import android.os.AsyncTask;

import com.tormezo.model.CourseReview;
import com.tormezo.utils.ServerApi;

import java.util.ArrayList;

class ReviewLoadTask extends AsyncTask<Void, Void, ArrayList<CourseReview>> {
	final UserReviewFragment fragment;

	ReviewLoadTask(UserReviewFragment fragment) {
		this.fragment = fragment;
	}

	/* (non-Javadoc)
	 * @see android.os.AsyncTask#doInBackground(Params[])
	 */
	@Override
	protected ArrayList<CourseReview> doInBackground(Void... args) {
		ArrayList<CourseReview> reviews = ServerApi.fetchGolferPage(fragment.getActivity(), fragment.pageNo);
		return reviews;
	}

	@Override
	protected void onPostExecute(ArrayList<CourseReview> reviews) {
		// A detached fragment drops the result. A stopped one (pendingResume set) still clears
		// loadingMore but shows nothing, and onStart reposts the load.
		if (fragment.isAdded()) {
			fragment.loadingMore = false;
			if (!fragment.pendingResume) {
				fragment.showList();
				fragment.showReviews(reviews);
			}
		}
	}
}
