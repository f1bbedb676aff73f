/*
 * Opens the write-review screen for the row's review using the adapter's context, passing two
 * empty strings, true and the review.
 */
package com.tormezo.adapters;

import android.view.View;

import com.tormezo.model.CourseReview;
import com.tormezo.utils.GolfHelper;

class ReviewEditListener implements View.OnClickListener {
	
	private final CourseReview review;
	final ReviewAdapter adapter;
	
	ReviewEditListener(ReviewAdapter adapter, final CourseReview review){
		this.adapter = adapter;
		this.review = review;
	}

	@Override
	public void onClick(View v) {
		GolfHelper.openWriteReview(this.adapter.context, "", "", true, review);
	}

}
