/*
 * Opens the club screen for a deal's club when the club name is tapped. The club's encrypted id is
 * passed through the static ApiConfig.searchClubId rather than the Intent, and is set before
 * startActivity runs.
 */
package com.tormezo.adapters;

import android.content.Intent;
import android.view.View;

import com.tormezo.activities.ClubActivity;
import com.tormezo.model.BookingSlot;
import com.tormezo.utils.ApiConfig;

class DealClubClickListener implements View.OnClickListener {
    final DealListAdapter adapter;
    private final BookingSlot deal;

    DealClubClickListener(DealListAdapter adapter, BookingSlot bookingslot) {
        this.adapter = adapter;
        deal = bookingslot;

    }

    @Override
    public void onClick(View view) {
        Intent intent=new Intent(adapter.context, ClubActivity.class);
        ApiConfig.searchClubId = deal.getClubEncryptedId();
        adapter.context.startActivity(intent);
    }
}
