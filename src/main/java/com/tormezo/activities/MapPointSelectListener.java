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

        // The first and second markers are cleared on every new point.
        if (activity.firstMarker != null)
            activity.firstMarker.remove();
        if (activity.secondMarker != null)
            activity.secondMarker.remove();

        // remove old marker
        if (activity.marker != null)
            activity.marker.remove();

        // put new marker
        activity.marker = activity.map.addMarker(new MarkerOptions().title(
                activity.getString(R.string.gps_mappoint_newpoint)).position(point)
                .icon(BitmapDescriptorFactory.defaultMarker(60.0F)));

        // draw the routes only when the first point is known
        if (activity.latitudeText != null && activity.longitudeText != null
                && !activity.latitudeText.equals("null")
                && !activity.longitudeText.equals("null")) {

            // Both texts are already known not to be null or "null". Any other non-numeric text
            // makes parseDouble throw NumberFormatException.
            double lat1 = Double.parseDouble(activity.latitudeText);
            double lng1 = Double.parseDouble(activity.longitudeText);
            double lat2 = point.latitude;
            double lng2 = point.longitude;

            // Each start or end marker pair is removed only when both markers in it exist.
            if (activity.startLatMarker != null && activity.startLngMarker != null) {
                activity.startLatMarker.remove();
                activity.startLngMarker.remove();
            }

            if (activity.endLatMarker != null && activity.endLngMarker != null) {
                activity.endLatMarker.remove();
                activity.endLngMarker.remove();
            }

            // Route 0 runs from the parsed starting coordinate to the new point, and route 1 runs
            // from referencePoint to it.
            activity.updateRoute(lat1, lng1, lat2,
                    lng2, 0);
            activity.updateRoute(
                    activity.referencePoint.latitude, activity.referencePoint.longitude, lat2, lng2, 1);
        }
    }
}
