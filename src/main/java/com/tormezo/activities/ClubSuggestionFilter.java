/*
 * Runs as the autocomplete text changes. It keeps the club names that contain the typed text,
 * ignoring case, then refreshes the adapter or marks it invalid.
 */
package com.tormezo.activities;

import android.widget.Filter;

import com.tormezo.model.ShortClub;

import java.util.ArrayList;

class ClubSuggestionFilter extends Filter {
	final ClubSuggestionAdapter adapter;
	
	ClubSuggestionFilter(ClubSuggestionAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	protected FilterResults performFiltering(CharSequence constraint) {
		FilterResults filterResults = new FilterResults();
		// A null constraint returns empty results with count 0, which publishResults treats as no
		// match.
		if (constraint != null) {
			ArrayList<String> temp = new ArrayList<String>();
			for (int i = 0; i < adapter.clubs.size(); i++) {
				// Substring match on lowercased text: typing "oak" matches "Royal Oakwood".
				if (adapter.clubs.get(i).getName().toLowerCase().contains(constraint.toString().toLowerCase())) {
					temp.add(adapter.clubs.get(i).getName());
				}
			}
			// Stored on the adapter as well as returned, but the adapter's rows still come from
			// clubs.
			adapter.filteredNames = temp;
			filterResults.values = adapter.filteredNames;
			filterResults.count = adapter.filteredNames.size();
		}

		return filterResults;
	}

	@Override
	protected void publishResults(CharSequence constraint, FilterResults results) {
		// Invalidating on no results tells the dropdown the data is no longer valid rather than
		// just changed.
		if (results != null && results.count > 0) {
			adapter.notifyDataSetChanged();
		} else {
			adapter.notifyDataSetInvalidated();
		}
	}
}
