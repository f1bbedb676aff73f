/*
 * Supplies autocomplete rows from a list of ShortClub results. The base ArrayAdapter is given no
 * data: getCount, getItem and getView are overridden to read the clubs list instead, and items are
 * club names. Filtering goes through ClubSuggestionFilter, which fills filteredNames, while rows
 * are still built from clubs.
 */
package com.tormezo.activities;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.tormezo.R;
import com.tormezo.model.ShortClub;

import java.util.ArrayList;

class ClubSuggestionAdapter extends ArrayAdapter implements Filterable {
	final ClubSearchDialog dialog;
	ArrayList<String> filteredNames;
	ArrayList<ShortClub> clubs;
	
	/**
	 * clubs is kept as passed, not copied. onCreate passes an empty list before the first lookup.
	 */
	public ClubSuggestionAdapter(ClubSearchDialog clubSearchDialog, Context context,
			int textViewResourceId, ArrayList clubs) {
		super(context, textViewResourceId);
		this.dialog = clubSearchDialog;
		this.clubs = clubs;
	}

	/**
	 * Throws IndexOutOfBoundsException for an index outside clubs.
	 */
	public String getClubName(int index) {
		return clubs.get(index).getName();
	}

	@Override
	public int getCount() {
		return clubs.size();
	}

	@Override
	public Filter getFilter() {
		// Each call makes a new filter, and every such filter works on this adapter's lists.
		return new ClubSuggestionFilter(this);
	}

	@Override
	public Object getItem(int position) {
		// AutocompleteItemClickListener reads this name through getItemAtPosition to fill the
		// search field.
		return getClubName(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;

		// Reuses a recycled row when one is given and inflates the layout only otherwise.
		if (row == null) {
			LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			row = inflater.inflate(R.layout.autocompleterow, null);
		}

		ShortClub club = clubs.get(position);

		if (club != null) {
			TextView nameView = (TextView) row.findViewById(R.id.club_name);
			TextView addrView = (TextView) row.findViewById(R.id.club_address);

			// A missing name blanks both views and a missing address blanks just the address, so a
			// recycled row never shows the previous club's text.
			if (club.getName() != null) {
				nameView.setText(club.getName());

				if (club.getAddress() != null) {
					addrView.setText(club.getAddress());
				} else {
					addrView.setText("");
				}
			} else {
				nameView.setText("");
				addrView.setText("");
			}
		}

		return row;
	}
}
