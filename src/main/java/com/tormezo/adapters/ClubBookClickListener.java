/*
 * Click handler for a club row's booking button that opens the date and time screen for the club
 * captured when the row was bound, using the owning ClubAdapter's context.
 */
package com.tormezo.adapters;

import android.view.View;

import com.tormezo.model.ShortClub;
import com.tormezo.utils.GolfHelper;

class ClubBookClickListener implements View.OnClickListener {
	
	private final ShortClub club;
	final     ClubAdapter owner;
	
	ClubBookClickListener(final ClubAdapter owner,final ShortClub club){
		this.owner = owner;
		this.club = club;
	}

	@Override
	public void onClick(View v) {
		
		GolfHelper.openDateTime(owner.context, club.getClubId(),0);
		
	}

}
