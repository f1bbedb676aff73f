/*
 * Fetches the user's offers as bookings in the background. It then dismisses the review screen's
 * progress dialog if it is showing and hands the bookings to setBookingOptions.
 */
package com.tormezo.activities;

import android.os.AsyncTask;

import com.tormezo.model.Booking;
import com.tormezo.utils.ServerApi;

import java.util.ArrayList;

class WriteReviewClubsTask extends AsyncTask {
    final WriteCourseReviewActivity activity;
    
    WriteReviewClubsTask(WriteCourseReviewActivity activity2)
    {
        super();
        activity = activity2;
    }
    
    protected ArrayList<Booking> fetchBookings(String... as)
    {
        return ServerApi.fetchMyOffers(activity.context);
    }
    
    protected void onBookingsLoaded(ArrayList<Booking> bookings)
    {
        // The null check lets the task finish whether or not a progress dialog was ever created.
        if(activity.progressDialog != null && activity.progressDialog.isShowing())
            activity.progressDialog.dismiss();
        activity.setBookingOptions(bookings);
    }
    
    @Override
    protected Object doInBackground(Object... aobj)
    {
        // The execute arguments are ignored; the fetch needs only the activity's context.
        return fetchBookings();
    }
    
    @Override
    protected void onPostExecute(Object obj)
    {
        onBookingsLoaded((ArrayList<Booking>) obj);
    }
    
}
