/*
 * Opens the club screen for the club id of the row's review using the adapter's context;
 * ReviewAdapter attaches it to the club name text.
 */
package com.tormezo.adapters;

import android.view.View;

import com.tormezo.model.CourseReview;
import com.tormezo.utils.GolfHelper;

class ReviewShareListener implements View.OnClickListener {
	
	private final CourseReview review;
	final ReviewAdapter adapter;
	
	ReviewShareListener(ReviewAdapter adapter, final CourseReview review){
		this.adapter = adapter;
		this.review = review;
	}

	@Override
	public void onClick(View v) {
		GolfHelper.openClubActivity(adapter.context,review.getClubId());
	}

}
