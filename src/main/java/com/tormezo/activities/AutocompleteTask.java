/*
 * Looks up clubs matching the typed text on a background thread. On the UI thread it then installs
 * a fresh ClubSuggestionAdapter and item click listener on the search field, or shows a not-found
 * message. In either case it reopens the dialog's searchAllowed gate that AutocompleteRunnable
 * closed.
 */
package com.tormezo.activities;

import android.os.AsyncTask;

import com.tormezo.R;
import com.tormezo.model.ShortClub;
import com.tormezo.utils.ServerApi;

import java.util.ArrayList;

class AutocompleteTask extends AsyncTask {
	final ClubSearchDialog dialog;

	AutocompleteTask(ClubSearchDialog dialog) {
		super();
		this.dialog = dialog;
	}

	protected ArrayList<ShortClub> searchClubs(String... input) {
		return ServerApi.searchClubs(input[0], dialog.context);
	}

	protected void showAutocompleteResults(ArrayList<ShortClub> clubs) {
		// Reopened before the size check so an empty result still lets the next edit start a
		// lookup.
		dialog.searchAllowed = true;
		if (clubs.size() > 0) {
			// Dropdown height is a fraction of the screen height: a seventh for one match, a
			// quarter for more. For a 1400 px screen that is 200 or 350 px.
			if (clubs.size() == 1) {
				dialog.searchField.setDropDownHeight(dialog.screenHeight/7);
			} else {
				dialog.searchField.setDropDownHeight(dialog.screenHeight/4);
			}
			dialog.adapter = new ClubSuggestionAdapter(dialog, dialog.context, R.layout.autocompleterow, clubs);
			dialog.searchField.setAdapter(dialog.adapter);
			dialog.adapter.notifyDataSetChanged();
			// The listener gets the same list as the adapter, so a tapped position maps to the
			// right club.
			dialog.searchField.setOnItemClickListener(new AutocompleteItemClickListener(this, clubs));
			dialog.errorView.setText("");
		} else {
			dialog.errorView.setText(dialog.context.getString(R.string.not_found));
		}
	}

	@Override
	protected Object doInBackground(Object... arg0) {
		return searchClubs((String[]) arg0);
	}

	@Override
	protected void onPostExecute(Object result) {
		showAutocompleteResults((ArrayList<ShortClub>) result);
	}
}
