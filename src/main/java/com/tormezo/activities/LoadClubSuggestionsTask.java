/*
 * Searches clubs by the typed text in the background, then installs a new autocomplete adapter
 * with the results and wires the item click listener to the same list.
 */
package com.tormezo.activities;

import android.os.AsyncTask;

import com.tormezo.R;
import com.tormezo.model.ShortClub;
import com.tormezo.utils.ServerApi;

import java.util.ArrayList;

class LoadClubSuggestionsTask extends AsyncTask<String, Void, ArrayList<ShortClub>> {
    final ScorecardCreateActivity activity;

    LoadClubSuggestionsTask(ScorecardCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    protected ArrayList<ShortClub> doInBackground(String... params) {
        return ServerApi.searchClubs(params[0], activity.context);
    }

    @Override
    protected void onPostExecute(ArrayList<ShortClub> result) {
        showClubSuggestions(result);
    }

    protected void showClubSuggestions(ArrayList<ShortClub> list) {
        // With no matches, the existing adapter stays in place.
        if (list.size() > 0) {

            activity.clubAdapter = new ClubAutoCompleteAdapter(activity, activity.context,
                    R.layout.autocompleterow, list);
            activity.clubNameInput.setAdapter(activity.clubAdapter);
            activity.clubAdapter.notifyDataSetChanged();

        }

        // The click listener is replaced even for an empty list, so taps on old suggestions are
        // then ignored by its size check.
        activity.clubNameInput.setOnItemClickListener(new ClubSuggestionClickListener(this, list));
        activity.initialLoad = true;
    }
}
