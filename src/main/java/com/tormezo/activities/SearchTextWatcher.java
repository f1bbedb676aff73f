package com.tormezo.activities;

import android.text.Editable;
import android.text.TextWatcher;

/** Each edit of the search field asks for club suggestions for the new text. */
class SearchTextWatcher implements TextWatcher {
	final ClubSearchDialog dialog;

	SearchTextWatcher(ClubSearchDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		dialog.scheduleSearch(s.toString());
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
