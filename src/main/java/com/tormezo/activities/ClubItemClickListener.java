package com.tormezo.activities;

import android.view.View;
import android.widget.AdapterView;

import com.tormezo.model.ShortClub;
import com.tormezo.utils.ApiConfig;
import com.tormezo.utils.GolfHelper;

/** A club picked from the region's list opens the date and time search for that club. */
class ClubItemClickListener implements AdapterView.OnItemClickListener {
	final SearchTeeTimeActivity activity;

	ClubItemClickListener(SearchTeeTimeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ShortClub club = (ShortClub) parent.getItemAtPosition(position);
		ApiConfig.selectedShortClub = club;
		GolfHelper.openDateTime(activity, club.getClubId(), activity.regionId);
	}
}
