/*
 * Starts a full club search when the keyboard's search action fires; ClubSearchDialog attaches it
 * only when the search button is hidden.
 */
package com.tormezo.activities;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {

	final ClubSearchDialog dialog;
	
	SearchEditorActionListener(ClubSearchDialog dialog) {
		super();
		this.dialog = dialog;
	}
	
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			dialog.searchText = dialog.searchField.getText().toString();
			dialog.startSearch();
		}
		// Returning false leaves the action unconsumed, so the default handling still runs.
		return false;
	}

}
