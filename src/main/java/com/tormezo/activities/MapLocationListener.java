/*
 * Location listener for the map screen. On an update, it sets the fixed flag and keeps the
 * location if the activity judges it better than the last one. It then stops locating and searches
 * nearby clubs. LocationFallbackRunnable reads the flag to decide whether its timeout still needs
 * to act.
 */
package com.tormezo.activities;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

public class MapLocationListener implements LocationListener {
	final MapViewActivity mapActivity;
    private boolean locationFixed;
	
	public MapLocationListener(MapViewActivity ma) {
		mapActivity = ma;
        locationFixed = false;
	}
	
    public boolean isLocationFixed() {
        return locationFixed;
    }
    
	@Override
	public void onLocationChanged(Location location) {
        locationFixed = true;
		
		if (mapActivity.isBetterLocation(location, mapActivity.lastLocation)) {
			mapActivity.setLastLocation(location);
		}
		
		// Locating stops after the first update, so each run gives one search.
		mapActivity.stopLocating();
		
		mapActivity.searchNearbyClubs();
	}
	
	@Override
	public void onProviderDisabled(String provider) {}

	@Override
	public void onProviderEnabled(String provider) {}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {}
}
