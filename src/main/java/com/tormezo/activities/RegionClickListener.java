/*
 * Handles a tap on a region view and shows that region's clubs, loading them first if they are not
 * cached.
 */
package com.tormezo.activities;

import android.view.View;
import android.widget.Toast;

import com.tormezo.R;
import com.tormezo.model.ShortClub;
import com.tormezo.utils.ApiConfig;

class RegionClickListener implements android.view.View.OnClickListener {

	final SearchTeeTimeActivity activity;
	
	RegionClickListener(SearchTeeTimeActivity activity2) {
		this.activity = activity2;
	}

	@Override
	public void onClick(View v) {
		// The view id is used as the region id, so each region view must carry its region's id.
		activity.regionId = v.getId();
		ShortClub[] regionClubs = ApiConfig.clubsByRegion.get(activity.regionId);
		// Clubs are cached per region in ApiConfig.clubsByRegion. On a miss they load in the
		// background, otherwise the list is built and the flipper advances at once.
		if (regionClubs == null) {
			Toast.makeText(v.getContext(),
					v.getContext().getString(R.string.regionclubs_loading),
					Toast.LENGTH_LONG).show();
			new RegionClubsLoadTask(activity).execute(new Integer[] { Integer.valueOf(activity.regionId) });
		} else {
			activity.setupClubList();
			activity.flipper.showNext();
		}
	}
}
