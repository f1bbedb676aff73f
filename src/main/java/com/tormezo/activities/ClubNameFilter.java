/*
 * Filters the adapter's club list by name for the autocomplete field. performFiltering runs on a
 * worker thread, so it posts UI resets back to the activity. publishResults then swaps in the
 * matching names and either refreshes or invalidates the adapter.
 */
package com.tormezo.activities;

import android.view.View;
import android.widget.Filter;

import java.util.ArrayList;

class ClubNameFilter extends Filter {
    final ClubAutoCompleteAdapter adapter;

    ClubNameFilter(ClubAutoCompleteAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {

        FilterResults filterResults = new FilterResults();

        System.out.println("constraint:-" + constraint);

        // A visible spinner means a course was already picked, so typing again resets that choice;
        // the reset is posted because this method does not run on the UI thread.
        if (adapter.activity.courseNameSpinner.getVisibility() == View.VISIBLE) {
            adapter.activity.runOnUiThread(new ClearSearchRunnable(this));
        }

        if (constraint != null)

        {

            ArrayList<String> filteredNames = new ArrayList<String>();

            for (int i = 0; i < adapter.clubs.size(); i++) {
                // Case-insensitive substring match: the constraint "oak" matches "Royal Oaks".
                if (adapter.clubs.get(i).getName().toLowerCase().

                        contains(constraint.toString().toLowerCase())

                        ) {

                    filteredNames.add(adapter.clubs.get(i).getName());

                }
            }
            filterResults.values = filteredNames;
            filterResults.count = filteredNames.size();

        }
        return filterResults;
    }


    @Override
    protected void publishResults(CharSequence constraint,
                                  FilterResults results) {
        if (results != null && results.values != null) {
            adapter.names = (ArrayList<String>) results.values;
        }
        if (results != null && results.count > 0) {
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyDataSetInvalidated();

        }
    }
}
