/*
 * Forwards a selection in an adapter view to ScorecardCreateActivity.selectClub together with the
 * club list given at construction, so the activity resolves the selected position against that
 * same list.
 */
package com.tormezo.activities;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

class ClubSelectionListener implements AdapterView.OnItemSelectedListener {
    final ScorecardCreateActivity activity;
    private final ArrayList clubs;

    ClubSelectionListener(ScorecardCreateActivity activity,ArrayList clubs) {
        super();
        this.activity = activity;
        this.clubs=clubs;
    }

    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        this.activity.selectClub(this.clubs, position);
    }

    public void onNothingSelected(AdapterView<?> parent) {

    }
}
