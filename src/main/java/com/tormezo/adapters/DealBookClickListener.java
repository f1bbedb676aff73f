/*
 * Opens the booking screen for one deal when its image is tapped. The deal's tee time is stored in
 * ApiConfig.selectedTeeTime before BookActivity starts from the adapter's context, so the value is
 * in place when the screen opens. The Intent carries no extras.
 */
package com.tormezo.adapters;

import android.content.Intent;
import android.view.View;

import com.tormezo.booking.BookActivity;
import com.tormezo.model.BookingSlot;
import com.tormezo.utils.ApiConfig;

class DealBookClickListener implements View.OnClickListener {
    final DealListAdapter adapter;
    private final BookingSlot deal;

    DealBookClickListener(DealListAdapter adapter, BookingSlot bookingslot) {
        this.adapter = adapter;
        this.deal = bookingslot;
    }

    @Override
    public void onClick(View view) {
        System.out.println("deal.getTeetime();:-"+this.deal.toTeeTime());
        // toTeeTime is called twice, once for the log line and once for the stored value.
        ApiConfig.selectedTeeTime=this.deal.toTeeTime();
        Intent intent=new Intent(this.adapter.context, BookActivity.class);
        this.adapter.context.startActivity(intent);
    }
}
