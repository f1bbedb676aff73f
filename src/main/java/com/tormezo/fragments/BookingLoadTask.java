/*
 * Fetches one page of bookings in the background, picked by the fragment's pageNumber at the
 * moment doInBackground runs, and passes it to the fragment on the UI thread.
 */
package com.tormezo.fragments;

import android.os.AsyncTask;

import com.tormezo.model.Booking;
import com.tormezo.utils.ServerApi;

import java.util.List;

/** 
 *	this thread fetches the booking data.
 */
class BookingLoadTask extends AsyncTask<Void, Void, List<Booking>>
{
	final BookingFragment bookingFragment;
	
	BookingLoadTask(BookingFragment bookingFragment)
	{
		this.bookingFragment = bookingFragment;
	}
	
	@Override
	protected List<Booking> doInBackground(Void... params) 
	{
		return ServerApi.fetchDeals(bookingFragment.getActivity(), bookingFragment.pageNumber); 		
	}

	@Override
	protected void onPostExecute(List<Booking> result)
	{		
		showBookings(result);
	}

	protected void showBookings(List<Booking> moreData)
	{
		if (bookingFragment.isAdded())
		{		
			// loadingMore is cleared whenever the fragment is attached, even when resumeLoad holds
			// back the display, so a later page load is not blocked.
			bookingFragment.loadingMore = false;
			
			if (!bookingFragment.resumeLoad)
			{
				bookingFragment.showContent();
				bookingFragment.onBookingsLoaded(moreData);
			}	
		}
	}	
}
