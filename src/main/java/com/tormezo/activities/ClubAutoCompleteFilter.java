/*
 * Filters the adapter's clubs by a case-insensitive substring match on the typed text. Matching
 * names are stored in the adapter's filteredNames and returned as the filter results. The adapter
 * is then told to redraw when anything matched, or to invalidate when nothing did.
 */
package com.tormezo.activities;

import java.util.ArrayList;

class ClubAutoCompleteFilter extends android.widget.Filter
{
	final ReviewClubAutoCompleteAdapter adapter;
	
	ClubAutoCompleteFilter(ReviewClubAutoCompleteAdapter adapter)
	{
		super();
		this.adapter = adapter;
	}
	
	protected android.widget.Filter.FilterResults performFiltering(CharSequence charsequence)
    {
        android.widget.Filter.FilterResults filterresults = new android.widget.Filter.FilterResults();
        System.out.println((new StringBuilder("constraint:-")).append(charsequence).toString());
        // A null constraint leaves the results empty with count 0, so publishResults invalidates
        // the adapter.
        if(charsequence != null)
        {
            ArrayList arraylist = new ArrayList();
            for(int i = 0; i < adapter.clubs.size(); i++)
            {
                // Both sides are lowercased, so typing "lak" matches "Green Lake", and an empty
                // constraint matches every club.
                if(!adapter.clubs.get(i).getName().toLowerCase().contains(charsequence.toString().toLowerCase()))
                    continue;
                arraylist.add(adapter.clubs.get(i).getName());
            }

            // Each call with a constraint replaces filteredNames with a new list rather than
            // editing the old one.
            adapter.filteredNames = arraylist;
            filterresults.values = adapter.filteredNames;
            filterresults.count = adapter.filteredNames.size();
        }
        return filterresults;
    }

    protected void publishResults(CharSequence charsequence, android.widget.Filter.FilterResults filterresults)
    {
        if(filterresults != null && filterresults.count > 0)
            adapter.notifyDataSetChanged();
        else
            adapter.notifyDataSetInvalidated();
    }
}
