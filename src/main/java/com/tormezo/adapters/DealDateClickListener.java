/*
 * Opens the booking screen when a deal's date area is tapped. It does the same as
 * DealBookClickListener without the log line: the tee time goes into ApiConfig.selectedTeeTime,
 * then BookActivity starts from the adapter's context.
 */
package com.tormezo.adapters;

import android.content.Intent;
import android.view.View;

import com.tormezo.booking.BookActivity;
import com.tormezo.model.BookingSlot;
import com.tormezo.utils.ApiConfig;

class DealDateClickListener implements View.OnClickListener {
    final DealListAdapter adapter;
    private final BookingSlot deal;

    DealDateClickListener(DealListAdapter adapter, BookingSlot bookingslot) {
        this.adapter = adapter;
        deal = bookingslot;
    }

    @Override
    public void onClick(View view) {
        ApiConfig.selectedTeeTime=this.deal.toTeeTime();
        Intent intent=new Intent(this.adapter.context, BookActivity.class);
        this.adapter.context.startActivity(intent);
    }
}
