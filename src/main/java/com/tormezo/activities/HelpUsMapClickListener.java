/*
 * Lets the user pick one point on the map: each tap replaces the previous marker with a red dot,
 * stores the tapped coordinates on the activity and shows them on screen.
 */
package com.tormezo.activities;

import com.tormezo.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

class HelpUsMapClickListener implements GoogleMap.OnMapClickListener {
    final ScorecardHelpUsMapViewActivity activity;

    HelpUsMapClickListener(ScorecardHelpUsMapViewActivity activity) {
        this.activity = activity;
    }

    /** Handler for marking the tapped point */
    @Override
    public void onMapClick(LatLng point) {
        // Done is enabled only once a point exists, because the coordinates are set below.
        activity.doneButton.setEnabled(true);

        // remove old marker
        if (activity.marker != null)
            activity.marker.remove();

        // put new marker
        activity.marker = activity.map.addMarker(new MarkerOptions().title(activity.getString(R.string.gps_mappoint_newpoint))
                .position(point).icon(BitmapDescriptorFactory.fromResource(R.drawable.red_dot)));
        // Coordinates are kept as raw doubles and shown as, for example, "[ 51.5 , -0.12 ]".
        activity.latitude = point.latitude;
        activity.longitude = point.longitude;

        // save the values on screen
        activity.locationPointsView.setText("[ " + activity.latitude + " , " + activity.longitude + " ]");

    }
}
