package com.tormezo.activities;

import android.text.Editable;
import android.text.TextWatcher;

/** Each edit of the club name asks for club suggestions for the new text. */
class ClubNameWatcher implements TextWatcher {
	final WriteCourseReviewActivity activity;

	ClubNameWatcher(WriteCourseReviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		activity.searchClub(s.toString());
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
