package com.tormezo.activities;

import com.tormezo.model.ShortClub;

/**
 * Looks up the club by marker.getId() in clubsByMarkerId. A marker without an entry does nothing.
 */
class MarkerInfoClickListener implements com.google.android.gms.maps.GoogleMap.OnInfoWindowClickListener {
	final MapViewActivity mapActivity;
	
	MarkerInfoClickListener(MapViewActivity maActivity) {
		mapActivity = maActivity;
	}
	
	@Override
	public void onInfoWindowClick(com.google.android.gms.maps.model.Marker marker) {
		// open club-activity
		
		ShortClub club = mapActivity.clubsByMarkerId.get(marker.getId());
		if (club != null) {
			mapActivity.openClubActivity(club);
		}
	}
}
