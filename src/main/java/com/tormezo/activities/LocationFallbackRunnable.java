/*
 * Timeout fallback for the map's location search: if no fix has arrived, it stops locating and,
 * when the activity came from the map, searches nearby clubs anyway.
 */
package com.tormezo.activities;

public class LocationFallbackRunnable implements Runnable {
	final MapViewActivity mapActivity;
	private MapLocationListener locationListener;
	
	public LocationFallbackRunnable(MapViewActivity ma,
			MapLocationListener ll) {
		mapActivity = ma;
		locationListener = ll;
	}
	
	public void run() {
		// A fixed listener means onLocationChanged already stopped locating and ran the search.
		if (locationListener == null || locationListener.isLocationFixed()) {
			return;
		}
		
		// cancel current querying
		mapActivity.stopLocating();
		
		if (mapActivity.fromMap) {
			mapActivity.searchNearbyClubs();
		}
	}
}
