/*
 * Starts loading the fragment's current booking page when pageNumber is not 1 and dataLoaded is
 * set. dataLoaded is cleared first, so a repeated run does not start a duplicate load.
 */
package com.tormezo.fragments;

class BookingRefreshRunnable implements Runnable
{
	final BookingFragment bookingFragment;
	BookingRefreshRunnable(BookingFragment bookingFragment)
	{
		super();
		this.bookingFragment = bookingFragment;
	}
	
	@Override
	public void run()
	{	
		if (bookingFragment.pageNumber != 1 && bookingFragment.dataLoaded)
		{
			bookingFragment.dataLoaded = false;
			BookingLoadTask mAuthTask = new BookingLoadTask(bookingFragment);
			mAuthTask.execute();
		}
	}
}
