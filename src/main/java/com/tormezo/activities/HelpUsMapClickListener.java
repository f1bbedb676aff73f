package com.tormezo.activities;

import com.tormezo.R;
import com.google.android.gms.maps.i;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.b_2;

/**
 * Keeps a single marker on the map: the earlier one is removed before the new one is added and
 * stored, and the point's values are saved on the activity.
 */
class HelpUsMapClickListener implements i {
    final ScorecardHelpUsMapViewActivity activity;

    HelpUsMapClickListener(ScorecardHelpUsMapViewActivity activity) {
        this.activity = activity;
    }

    /** Handler for marking the tapped point */
    @Override
    public void a(LatLng point) {
        // Done becomes usable once a point has been chosen.
        activity.doneButton.setEnabled(true);

        // remove old marker
        if (activity.marker != null)
            activity.marker.a();

        // put new marker
        activity.marker = activity.map.a(new MarkerOptions().a(activity.getString(R.string.gps_mappoint_newpoint))
                .a(point).a(b_2.a(R.drawable.red_dot)));
        activity.latitude = point.b;
        activity.longitude = point.c;

        // save the values on screen
        activity.locationPointsView.setText("[ " + activity.latitude + " , " + activity.longitude + " ]");

    }
}
