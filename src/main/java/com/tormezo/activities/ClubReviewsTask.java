/*
 * Loads one page of course reviews in the background through ServerApi.fetchCoursePage, using
 * clubId and menuMode as the page counter, and merges it into ClubActivity.reviews. showReviews
 * appends the page, rebuilds a ReviewListAdapter, and manages the load-more and loading-bar
 * footers. On page 1 it uses the linear-layout variants of LayoutUtils for height and wrapping. An
 * empty first page is replaced by a single message row.
 */
package com.tormezo.activities;

import android.os.AsyncTask;
import android.widget.ArrayAdapter;

import com.tormezo.R;
import com.tormezo.adapters.ReviewListAdapter;
import com.tormezo.model.CourseReview;
import com.tormezo.model.LayoutUtils;
import com.tormezo.utils.ServerApi;

import java.util.List;

class ClubReviewsTask extends AsyncTask<Void, Void, List<CourseReview>> {
	
	final ClubActivity activity;

	ClubReviewsTask(ClubActivity activity) {
		this.activity = activity;
	}

	@Override
	protected List<CourseReview> doInBackground(Void... params) {
		return loadReviews(params);
	}

	@Override
	protected void onPostExecute(List<CourseReview> result) {
		showReviews(result);
	}
	
	protected List<CourseReview> loadReviews(Void... params) {
		return ServerApi.fetchCoursePage(activity.clubId, activity.context, activity.menuMode);
	}
	
	protected void showReviews(List<CourseReview> result) {
		if(activity.progressDialog.isShowing() == true){
			activity.progressDialog.dismiss();
		}
		// Set before the result is checked, so it ends true after every load.
		activity.reviewsHasMore = true;
		// A null reviews list takes the result as its backing list; otherwise a non-null page is
		// appended.
		if (activity.reviews == null) {
			activity.reviews = result;
		} else if (result != null) {
				activity.reviews.addAll(result);
		}
		if (result != null) {
           	if (result.size() > 0) {
        		// Removed, then added again, so only one load-more footer exists however many
        		// pages arrive.
        		activity.reviewListView.removeFooterView(activity.reviewLoadMoreButton);
        		activity.reviewListView.addFooterView(activity.reviewLoadMoreButton, null, true);
                ReviewListAdapter reviewAdapter = new ReviewListAdapter(activity, 
                		R.layout.reviewslist, activity.reviews,  activity.reviewListView);
                activity.reviewListView.setAdapter(reviewAdapter);
                reviewAdapter.notifyDataSetChanged();	
                // When menuMode is 1 the loading bar stays and the list is given half its measured
                // height via setLinearListHeight, e.g. 900 becomes 450; otherwise the loading bar
                // is removed.
                if (activity.menuMode != 1) {
                    activity.reviewListView.removeFooterView(activity.loadingBar);
	            } else {
	            	int height = LayoutUtils.measureListHeight(activity.reviewListView);
	            	LayoutUtils.setLinearListHeight(activity.context, activity.reviewListView, height/2);
	            }
				// Incremented only after a non-empty page, so the next fetch passes the following
				// value.
				activity.menuMode++;
				activity.reviewListView.setEnabled(true);
                
            } else {
            	// An empty first page shows the empty message without dividers, disables the list
            	// and wraps it with setLinearWrapLayout.
            	if (activity.menuMode == 1) {
                	ArrayAdapter<String> adapterEmptymsg = new ArrayAdapter<String>(activity.context,
	                android.R.layout.simple_list_item_1, new String[] { 
							activity.getString(R.string.review_club_emptymsg)});
	                activity.reviewListView.setAdapter(adapterEmptymsg);
	                activity.reviewListView.setDivider(null);
	                activity.reviewListView.setDividerHeight(0);
	                activity.reviewListView.setEnabled(false);
	                LayoutUtils.setLinearWrapLayout(activity.context, activity.reviewListView);
                } else {
                    // An empty later page drops both footers.
                    activity.reviewListView.removeFooterView(activity.reviewLoadMoreButton);
                    activity.reviewListView.removeFooterView(activity.loadingBar);
                }                                        
            }
			// A null result skips this refresh.
			activity.refreshScroll();
		}	
	}
}
