/*
 * Turns a tap on a club list row into an Intent, which opens DateTimeActivity in tee-time search
 * mode and ClubActivity otherwise.
 */
package com.tormezo.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tormezo.utils.ApiConfig;

class ClubListItemClickListener implements AdapterView.OnItemClickListener {
	
	final ClubListActivity activity;

	ClubListItemClickListener(ClubListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
		// A position equal to clubArray.length is the row after the last club, so taps there do
		// nothing.
		boolean notLastRow = activity.clubArray.length != position;
		if (notLastRow) {
			Intent intent;
			if (activity.searchTeeTimeMode) {							
				intent = new Intent(activity, DateTimeActivity.class);
				// In tee-time mode row 0 sends empty clubId and regionId and clears
				// ApiConfig.selectedShortClub. Clubs are shifted down one row, so row 3 maps to
				// clubArray[2].
				if (position == 0) {
					ApiConfig.selectedShortClub = null;
					intent.putExtra("clubId", "");
					intent.putExtra("regionId", "");
				} else {
					ApiConfig.selectedShortClub = activity.clubArray[position - 1];
					intent.putExtra("clubId", activity.clubArray[position - 1].getClubId());
					intent.putExtra("regionId", activity.regionId);
				}
			} else {
				// Outside tee-time mode positions map straight onto clubArray.
				intent = new Intent(activity, ClubActivity.class);
				intent.putExtra("clubId", activity.clubArray[position].getClubId());
			}
			activity.startActivity(intent);
		}
	}
}
