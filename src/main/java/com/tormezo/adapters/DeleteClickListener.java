/*
 * Handles a tap on a scorecard row's delete button by recording the row position on the adapter,
 * then asking it to confirm deleting the scorecard with that id.
 */
package com.tormezo.adapters;

import android.view.View;

import com.tormezo.model.Scorecard;

class DeleteClickListener implements View.OnClickListener {
    private final Scorecard club;
    private final int position;
    final ScorecardAdapter adapter;

    DeleteClickListener(ScorecardAdapter adapter, int position, Scorecard club) {
        this.adapter = adapter;
        this.position = position;
        this.club = club;
    }

    @Override
    public void onClick(View v) {
        // The position must be stored first, because the dismiss handler removes the list entry at
        // selectedIndex.
        adapter.selectedIndex = position;
        adapter.confirmDelete(club.getEncryptedId());
    }

}
