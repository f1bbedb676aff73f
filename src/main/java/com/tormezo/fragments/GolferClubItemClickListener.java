/*
 * Handles taps on the golfer's club list. When there are no clubs it opens a club search dialog,
 * and otherwise it opens the club that was tapped.
 */
package com.tormezo.fragments;

import android.view.View;
import android.widget.AdapterView;

import com.tormezo.R;
import com.tormezo.activities.ClubSearchDialog;
import com.tormezo.utils.GolfHelper;

class GolferClubItemClickListener implements AdapterView.OnItemClickListener
{
	final AccountFragment.GolferClubsFragment clubsFragment;
	GolferClubItemClickListener(AccountFragment.GolferClubsFragment clubsFragment)
	{			
		super();
		this.clubsFragment = clubsFragment;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id)
	{
		// With clubCount zero, position is never used to index clubs, so a tap on the list starts
		// a search instead.
		if (AccountFragment.clubCount == 0)
		{
			ClubSearchDialog csd = new ClubSearchDialog(clubsFragment.getActivity(), clubsFragment.getString(R.string.search));
			// Keeps the soft keyboard visible as soon as the search dialog opens.
			csd.getWindow().setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
			csd.show();			
		}
		else
		{ 
			// position indexes clubs directly, so the clubs array must follow the list's row
			// order.
			GolfHelper.openClubActivity(clubsFragment.getActivity(), clubsFragment.clubs[position].getClubId());
		}
	}
	
}
