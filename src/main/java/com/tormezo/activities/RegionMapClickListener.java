/*
 * Opens MapViewActivity when a list item is tapped and the network is connected. The tapped
 * position is ignored, so every item opens the same map, and both origin flags are sent as false.
 */
package com.tormezo.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tormezo.utils.GolfHelper;

class RegionMapClickListener implements AdapterView.OnItemClickListener {
    final RegionListActivity activity;
    RegionMapClickListener(RegionListActivity activity) {
        super();
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(GolfHelper.checkNetworkConnected(this.activity.context)) {
            Intent intent = new Intent(this.activity.context, MapViewActivity.class);
            intent.putExtra("FromMAP", false);
            intent.putExtra("FromGolferWallPost", false);
            activity.startActivity(intent);

        }
    }
}
