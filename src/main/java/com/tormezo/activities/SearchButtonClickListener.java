/*
 * Handles the search or Select button. Empty text shows a prompt. Sources other than
 * GolferWallPost run a full search. GolferWallPost hands the club picked from suggestions to the
 * hosting context and closes the dialog.
 */
package com.tormezo.activities;

import android.view.View;

import com.tormezo.R;

class SearchButtonClickListener implements android.view.View.OnClickListener {
	final ClubSearchDialog dialog;
	
	SearchButtonClickListener(ClubSearchDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.searchText = dialog.searchField.getText().toString();
		if (dialog.searchText.length()==0){
			dialog.errorView.setText(dialog.context.getString(R.string.please_type_your_search_value));
		} else if (!dialog.source.equals("GolferWallPost")){
			dialog.startSearch();
		} else {
			// clubId stays null until a suggestion is tapped, so typed text alone cannot be
			// selected.
			if (dialog.clubId != null) {
				ClubPickListener clubPicker = (ClubPickListener) dialog.context;
				clubPicker.onClubIdSelected(dialog.clubId);
				clubPicker.onClubNameSelected(dialog.clubName);
				dialog.dismiss();
			} else {
				dialog.errorView.setText(dialog.context.getString(R.string.not_found_please_try_another));
			}
		}
	}

}
