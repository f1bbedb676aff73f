/*
 * Handles a tap on a nearby club row: it toasts the chosen club's name and returns that name and
 * club id through returnClubResult.
 */
package com.tormezo.activities;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.tormezo.R;

class NearbyClubClickListener implements AdapterView.OnItemClickListener {

	final GolferWallPostClubNearByListActivity activity;

	NearbyClubClickListener(GolferWallPostClubNearByListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> l, View v, int position, long id) {

		// position indexes activity.clubs directly, so the rows must be in the same order as that
		// array, with no header rows.
		String club = activity.clubs[position].getName();
		String text = activity.getString(R.string.wall_post_nearbyselect) + club;
		Toast toast = Toast.makeText(activity.context, text, Toast.LENGTH_LONG);
		toast.show();

		activity.returnClubResult(club, activity.clubs[position].getClubId());
	}
}
