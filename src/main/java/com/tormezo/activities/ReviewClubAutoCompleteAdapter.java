/*
 * Backs the review screen's club name autocomplete. Each row shows a club's name and address, and
 * each item resolves to a club name. Each getFilter call hands out a new ClubAutoCompleteFilter,
 * which writes its matches into filteredNames. Counts, items and rows are all read from clubs.
 */
package com.tormezo.activities;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filterable;
import android.widget.TextView;

import com.tormezo.R;
import com.tormezo.model.ShortClub;

import java.util.ArrayList;

class ReviewClubAutoCompleteAdapter extends ArrayAdapter
    implements Filterable
{

    final WriteCourseReviewActivity activity;
    /**
     * Search results supplied at construction; getClubName, getItem and getView index into it, so
     * positions must stay below getCount.
     */
    ArrayList<ShortClub> clubs;
    /**
     * Written by ClubAutoCompleteFilter and null until the first filtering pass with a constraint.
     */
    ArrayList<String> filteredNames;

    public ReviewClubAutoCompleteAdapter(WriteCourseReviewActivity writecoursereviewactivity, Context context, int i, ArrayList arraylist)
    {
        // Only the context and layout id reach ArrayAdapter, so its own item storage stays empty
        // and the overrides below supply all data.
        super(context, i);
        activity = writecoursereviewactivity;
        clubs = arraylist;
    }

    public String getClubName(int i)
    {
        return clubs.get(i).getName();
    }

    public int getCount()
    {
        return clubs.size();
    }

    public android.widget.Filter getFilter()
    {
        return new ClubAutoCompleteFilter(this);
    }

    /**
     * Returning the club name rather than the club object means the text put into the field for a
     * chosen row is that name.
     */
    public Object getItem(int i)
    {
        return getClubName(i);
    }

    public View getView(int i, View view, ViewGroup viewgroup)
    {
        View view1 = view;
        // Reuses a recycled row when given. The address is shown only with a name; what is
        // missing is cleared.
        if(view1 == null)
            view1 = ((LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.autocompleterow, null);
        // A null club at this position leaves both text views showing whatever the recycled row
        // last held.
        ShortClub shortclub = clubs.get(i);
        if(shortclub != null)
        {
            TextView textview = (TextView)view1.findViewById(R.id.club_name);
            TextView textview1 = (TextView)view1.findViewById(R.id.club_address);
            if(shortclub.getName() != null)
            {
                textview.setText(shortclub.getName());
                if(shortclub.getAddress() != null)
                    textview1.setText(shortclub.getAddress());
                else
                    textview1.setText("");
            }
            else
            {
                textview.setText("");
                textview1.setText("");
            }
        }
        return view1;
    }
}
