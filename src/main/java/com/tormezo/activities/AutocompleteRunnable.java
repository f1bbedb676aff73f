/*
 * Runs once the typing delay set by ClubSearchDialog.scheduleSearch has passed and starts an
 * AutocompleteTask for the query, unless one is already running.
 */
package com.tormezo.activities;

import android.util.Log;

class AutocompleteRunnable implements Runnable {
    private final String query;
    final ClubSearchDialog dialog;

    AutocompleteRunnable(ClubSearchDialog dialog, String query) {
		this.dialog = dialog;
		this.query = query;
	}

	@Override
    public void run() {
        Log.d("Autocompleted", query);
        if (dialog.searchAllowed) {
        	// Cleared here and set again when AutocompleteTask's results arrive, so only one
        	// lookup runs at a time.
        	dialog.searchAllowed = false;
        	new AutocompleteTask(dialog).execute(new String[] { query });
        }
    }
}
