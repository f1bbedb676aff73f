/*
 * Handles a tap on a club suggestion: it fills the club name field, stores the club id globally,
 * shows a loading dialog, resets the tee type and starts loading that club's courses.
 */
package com.tormezo.activities;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.AdapterView;

import com.tormezo.R;
import com.tormezo.model.ShortClub;
import com.tormezo.utils.ApiConfig;

import java.util.ArrayList;

class ClubSuggestionClickListener implements AdapterView.OnItemClickListener {
    final LoadClubSuggestionsTask outer;
    private final ArrayList clubs;

    ClubSuggestionClickListener(LoadClubSuggestionsTask outer, ArrayList clubs) {
        super();
        this.outer = outer;
        this.clubs = clubs;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View arg1, int position, long arg3) {
        // An empty list means no suggestions were loaded, so taps are ignored.
        if (clubs.size() > 0) {

            String name = (String) parent.getItemAtPosition(position);

            outer.activity.clubNameInput.setText(name);

            // The club id is looked up by the same position in the list given at construction, so
            // that list's order must match the adapter's items.
            ApiConfig.selectedClubId = ((ArrayList<ShortClub>) clubs).get(position).getClubId();

            outer.activity.pendingDialog = ProgressDialog.show(outer.activity, "",
                    outer.activity.getString(R.string.general_loading), true);
            outer.activity.resetTeeType();
            (new LoadCourseNamesTask(outer.activity)).execute(((ArrayList<ShortClub>) clubs).get(position)
                    .getClubId());

            System.out.println("short_list.get(pos).getId();" + ((ArrayList<ShortClub>) clubs).get(position).getClubId());

        }
    }
}
