/*
 * When a map marker's info window is tapped, opens the marker's position as a geo: URI in
 * whichever app handles it.
 */
package com.tormezo.activities;

import android.content.Intent;
import android.net.Uri;

import java.util.Locale;

import com.google.android.gms.maps.model.LatLng;

class MapInfoClickListener implements com.google.android.gms.maps.GoogleMap.OnInfoWindowClickListener {

	final ClubActivity activity;
	
	MapInfoClickListener(ClubActivity activity) {
		this.activity = activity;
	}

    @Override
    public void onInfoWindowClick(com.google.android.gms.maps.model.Marker marker) {
        String url;
        LatLng location = marker.getPosition();
        // %f prints six decimals, giving for example geo:51.500000,-0.120000. Locale.US keeps a
        // dot as the decimal separator, since a comma would break the URI.
        url = String.format(Locale.US, "geo:%f,%f", location.latitude, location.longitude);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        activity.startActivity(intent);
    }
}
