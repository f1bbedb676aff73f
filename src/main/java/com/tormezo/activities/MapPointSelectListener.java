package com.tormezo.activities;

import com.tormezo.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

/**
 * Moves the selection marker to each new point and, when a starting coordinate is known, redraws
 * two routes ending at that point.
 */
class MapPointSelectListener implements GoogleMap.OnMapClickListener {
    final ScorecardMapViewActivityNew activity;

    MapPointSelectListener(ScorecardMapViewActivityNew activity) {
        this.activity = activity;
    }

    /** Handlers for marking a point */
    @Override
    public void onMapClick(LatLng point) {

        // The line to the hole and its distance label are cleared on every new point.
        if (activity.holeLine != null)
            activity.holeLine.remove();
        if (activity.holeDistanceMarker != null)
            activity.holeDistanceMarker.remove();

        // remove old marker
        if (activity.holeMarker != null)
            activity.holeMarker.remove();

        // put new marker
        activity.holeMarker = activity.googleMap.addMarker(new MarkerOptions().title(
                activity.getString(R.string.gps_mappoint_newpoint)).position(point)
                .icon(BitmapDescriptorFactory.defaultMarker(60.0F)));

        // draw the routes only when the first point is known
        if (activity.holeLatitude != null && activity.holeLongitude != null
                && !activity.holeLatitude.equals("null")
                && !activity.holeLongitude.equals("null")) {

            // Both texts are already known not to be null or "null". Any other non-numeric text
            // makes parseDouble throw NumberFormatException.
            double lat1 = Double.parseDouble(activity.holeLatitude);
            double lng1 = Double.parseDouble(activity.holeLongitude);
            double lat2 = point.latitude;
            double lng2 = point.longitude;

            // Each route's line and label are removed only when both exist.
            if (activity.swingLine1 != null && activity.swingDistanceMarker1 != null) {
                activity.swingLine1.remove();
                activity.swingDistanceMarker1.remove();
            }

            if (activity.swingLine2 != null && activity.swingDistanceMarker2 != null) {
                activity.swingLine2.remove();
                activity.swingDistanceMarker2.remove();
            }

            // Route 0 runs from the hole to the new point, and route 1 runs from the player to it.
            activity.drawSwingLine(lat1, lng1, lat2,
                    lng2, 0);
            activity.drawSwingLine(
                    activity.currentLatLng.latitude, activity.currentLatLng.longitude, lat2, lng2, 1);
        }
    }
}
