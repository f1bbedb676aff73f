package com.tormezo.activities;

import com.tormezo.R;
import com.google.android.gms.maps.i;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.b_2;

/**
 * Moves the selection marker to each new point and, when a starting coordinate is known, redraws
 * two routes ending at that point.
 */
class MapPointSelectListener implements i {
    final ScorecardMapViewActivityNew activity;

    MapPointSelectListener(ScorecardMapViewActivityNew activity) {
        this.activity = activity;
    }

    /** Handlers for marking a point */
    @Override
    public void a(LatLng point) {

        // The first and second markers are cleared on every new point.
        if (activity.firstMarker != null)
            activity.firstMarker.a();
        if (activity.secondMarker != null)
            activity.secondMarker.a();

        // remove old marker
        if (activity.marker != null)
            activity.marker.a();

        // put new marker
        activity.marker = activity.map.a(new MarkerOptions().a(
                activity.getString(R.string.gps_mappoint_newpoint)).a(point)
                .a(b_2.a(60.0F)));

        // draw the routes only when the first point is known
        if (activity.latitudeText != null && activity.longitudeText != null
                && !activity.latitudeText.equals("null")
                && !activity.longitudeText.equals("null")) {

            // Both texts are already known not to be null or "null". Any other non-numeric text
            // makes parseDouble throw NumberFormatException.
            double lat1 = Double.parseDouble(activity.latitudeText);
            double lng1 = Double.parseDouble(activity.longitudeText);
            double lat2 = point.b;
            double lng2 = point.c;

            // Each start or end marker pair is removed only when both markers in it exist.
            if (activity.startLatMarker != null && activity.startLngMarker != null) {
                activity.startLatMarker.a();
                activity.startLngMarker.a();
            }

            if (activity.endLatMarker != null && activity.endLngMarker != null) {
                activity.endLatMarker.a();
                activity.endLngMarker.a();
            }

            // Route 0 runs from the parsed starting coordinate to the new point, and route 1 runs
            // from referencePoint to it.
            activity.updateRoute(lat1, lng1, lat2,
                    lng2, 0);
            activity.updateRoute(
                    activity.referencePoint.b, activity.referencePoint.c, lat2, lng2, 1);
        }
    }
}
