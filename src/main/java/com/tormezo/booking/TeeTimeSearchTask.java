/*
 * Reruns the tee-time search after PaymentActivity learns that the chosen slot is already booked,
 * then opens the next screen: the date and time picker when nothing is found, or the tee-time list
 * otherwise. The caller must open activity.progressDialog first, and it is dismissed after the
 * next screen starts.
 */
package com.tormezo.booking;

import android.content.Intent;
import android.os.AsyncTask;

import com.tormezo.activities.DateTimeActivity;
import com.tormezo.activities.TeeTimeListActivity;
import com.tormezo.model.TeeTime;
import com.tormezo.utils.ApiConfig;
import com.tormezo.utils.ServerApi;

import java.util.ArrayList;

final class TeeTimeSearchTask extends AsyncTask<String, Void, ArrayList<TeeTime>> {

    final PaymentActivity activity;
    
    
    TeeTimeSearchTask(PaymentActivity activity) {
    	this.activity =  activity;
    }
    protected ArrayList<TeeTime> searchTeeTimes(String... params) {
        // The four arguments are the region id, club id, date and time, in the order
        // handleBookingResult passes them; the fifth is fixed.
        ArrayList<TeeTime> timeList = ServerApi.fetchTeeTimes(params[0],params[1],params[2],params[3],"1");

        return timeList;
    }

    protected void onTeeTimesLoaded(ArrayList<TeeTime> result) {
        if (result.size() == 0) {
        	Intent intent = new Intent(activity, DateTimeActivity.class);
        	// Both screens receive the region and club of the saved search.
        	intent.putExtra("regionId", ApiConfig.searchRegionId).putExtra("clubId", ApiConfig.searchClubId);
        	activity.startActivity(intent);
        	
        } else {
            Intent intent = new Intent(activity, TeeTimeListActivity.class);
            ApiConfig.defaultIndex = 1;
            intent.putParcelableArrayListExtra("teetime", result);
            intent.putExtra("regionId", ApiConfig.searchRegionId).putExtra("clubId", ApiConfig.searchClubId);
            activity.startActivity(intent);
            
        }
        if (activity.progressDialog.isShowing()) {
          activity.progressDialog.dismiss();
        }
    }

    @Override
    protected ArrayList<TeeTime> doInBackground(String... params) {
        return searchTeeTimes(params);
    }

    @Override
    protected void onPostExecute(ArrayList<TeeTime> result) {
        onTeeTimesLoaded(result);
    }
}
