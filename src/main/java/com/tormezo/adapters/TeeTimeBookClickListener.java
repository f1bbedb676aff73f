/*
 * Handles the book button of one tee time row. A reserved or full time only shows an error toast,
 * a logged-in user goes to BookActivity, and anyone else gets a LoginDialog tagged "Book".
 */
package com.tormezo.adapters;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.tormezo.R;
import com.tormezo.booking.BookActivity;
import com.tormezo.activities.LoginDialog;
import com.tormezo.utils.ApiConfig;

class TeeTimeBookClickListener implements View.OnClickListener {
    final TeeTimeListAdapter adapter;
    private final int position;

    TeeTimeBookClickListener(TeeTimeListAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        // Reserved times, or those with fewer than one slot per getSlots, show an error toast and
        // go no further.
        if(adapter.teeTimes[position].getTypeCode() == ApiConfig.reservedTypeCode || adapter.teeTimes[position].getSlots() < 1) {
    	    Toast.makeText(adapter.getContext(), R.string.error_teetimebooked, Toast.LENGTH_LONG).show();
       	
        } else if (ApiConfig.isLoggedIn(adapter.context)) {
        	// Both open branches store the chosen tee time in the static ApiConfig.selectedTeeTime
        	// first; the Intent itself carries no extras.
        	ApiConfig.selectedTeeTime = adapter.teeTimes[position];
        	Intent intent = new Intent(adapter.getContext(), BookActivity.class);
	    	adapter.getContext().startActivity(intent);
        } else {
        	ApiConfig.selectedTeeTime = adapter.teeTimes[position];
         	LoginDialog alert = new LoginDialog(adapter.context, "Book");
         	alert.show();
        }
	}
}
