/*
 * Feeds club suggestions to an autocomplete field from a list of ShortClub objects held by
 * reference. Count, items and rows all come from that list rather than from ArrayAdapter's own
 * storage, so the list passed to the constructor is the data source. getFilter hands out a new
 * ClubNameFilter bound to this adapter each time.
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

class ClubAutoCompleteAdapter extends ArrayAdapter implements Filterable {
    final ScorecardCreateActivity activity;
    ArrayList<String> names;
    ArrayList<ShortClub> clubs;

    public ClubAutoCompleteAdapter(ScorecardCreateActivity activity,Context context, int resource, ArrayList clubs) {
        super(context, resource);
        this.activity = activity;
        this.clubs = clubs;
    }

    public String getClubNameAt(int position) {
        return this.clubs.get(position).getName();
    }

    /**
     * Counts the held club list, not the superclass items, so an empty list shows no suggestions.
     */
    public int getCount() {
        return this.clubs.size();
    }

    public Filter getFilter() {
        return new ClubNameFilter(this);
    }

    /**
     * Returns the club's name string, not the ShortClub, so callers of getItem get text.
     */
    public Object getItem(int position) {
        return this.getClubNameAt(position);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are reused when possible. A reused row has its address cleared when the new club has
        // none.
        if(convertView == null) {
            convertView = ((LayoutInflater)this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.autocompleterow, null);
        }

        ShortClub club = this.clubs.get(position);
        // A null entry leaves the row untouched, so a reused row keeps the previous club's name
        // and address.
        if(club != null) {
            TextView clubNameTV = (TextView)convertView.findViewById(R.id.club_name);
            TextView clubAddressTV = (TextView)convertView.findViewById(R.id.club_address);
            if(club.getName() != null) {
                clubNameTV.setText(club.getName());
                if(club.getAddress() != null) {
                    clubAddressTV.setText(club.getAddress());
                } else {
                    clubAddressTV.setText("");
                }
            } else {
                clubNameTV.setText("");
                clubAddressTV.setText("");
            }
        }

        return convertView;
    }
}
