package com.tormezo.activities;

import com.tormezo.model.ShortClub;

/**
 * Looks up the club by marker.b() in clubsByMarkerId. A marker without an entry does nothing.
 */
class MarkerInfoClickListener implements com.google.android.gms.maps.h {
	final MapViewActivity mapActivity;
	
	MarkerInfoClickListener(MapViewActivity maActivity) {
		mapActivity = maActivity;
	}
	
	@Override
	public void a(com.google.android.gms.maps.model.d marker) {
		// open club-activity
		
		ShortClub club = (ShortClub) mapActivity.clubsByMarkerId.get(marker.b());
		if (club != null) {
			mapActivity.openClubActivity(club);
		}
	}
}
