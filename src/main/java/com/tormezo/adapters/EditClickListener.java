/*
 * Handles a tap on a scorecard row's edit button by recording the row position on the adapter and
 * passing the scorecard and the adapter's context to GolfHelper.editScorecard.
 */
package com.tormezo.adapters;

import android.view.View;

import com.tormezo.model.Scorecard;
import com.tormezo.utils.GolfHelper;

class EditClickListener implements View.OnClickListener {
    private final Scorecard club;
    private final int position;
    final ScorecardAdapter adapter;

    EditClickListener(ScorecardAdapter adapter, int position, Scorecard club) {
        this.adapter = adapter;
        this.position = position;
        this.club = club;
    }

    @Override
    public void onClick(View v) {
        adapter.selectedIndex = position;
        GolfHelper.editScorecard(club, adapter.context);
    }

}
