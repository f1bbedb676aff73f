/*
 * Fetches the golfer's clubs in the background and fills the clubs fragment's list, but only if
 * the fragment is attached. A null result clears the clubs. An empty list shows a single
 * empty-message row and also clears them. A non-empty list goes to loadClubs. In every attached
 * case the list is then shown.
 */
package com.tormezo.fragments;

import android.app.Application;
import android.os.AsyncTask;
import android.widget.ArrayAdapter;

import com.tormezo.R;
import com.tormezo.app.MyApplication;
import com.tormezo.model.ShortClub;
import com.tormezo.utils.ServerApi;

import java.util.ArrayList;

/** 
 *	this thread fetches the golfer club info list for the golfer club page.
 */
class GolferClubsLoadTask extends AsyncTask<Void, Void, ArrayList<ShortClub>>
{
	final AccountFragment.GolferClubsFragment clubsFragment;
	
	GolferClubsLoadTask(AccountFragment.GolferClubsFragment clubsFragment)
	{
		super();
		this.clubsFragment = clubsFragment;
	}
	
	@Override
	protected ArrayList<ShortClub> doInBackground(Void... params)
	{
		return ServerApi.fetchMyClubs(clubsFragment.getActivity());		
	}

	@Override
	protected void onPostExecute(ArrayList<ShortClub> result)
	{
		showClubs(result);	
	}

	protected void showClubs(ArrayList<ShortClub> clubData)
	{
		if (clubsFragment.isAdded())
		{
			// The list adapters are built on the application context rather than on the activity.
			Application application = (Application) MyApplication.getAppContext();					
			if (clubData != null)
			{						
				if (clubData.size() == 0)
				{
					// A one-item string adapter shows the empty message as an ordinary row in the
					// same list view.
					String[] values = new String[] { clubsFragment.getString(R.string.emptyfavoritemsg) };				
					ArrayAdapter<String> clubListAdapter = new ArrayAdapter<String>(application, R.layout.emptymessagerow, values);
					clubsFragment.clubList.setAdapter(clubListAdapter);							
					clubsFragment.clearClubs();
				}
				else
				{
					clubsFragment.loadClubs(clubData, application);						
				}						
			}
			else
			{
				clubsFragment.clearClubs();
			}
				
			// Runs after each branch, including a failed fetch, so the list view is always shown
			// once an attached fragment gets a result.
			clubsFragment.showClubList();
		}
	}	
}
