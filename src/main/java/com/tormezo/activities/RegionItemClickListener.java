/*
 * Opens the clubs of the tapped region when the network is connected and does nothing otherwise.
 * In normal mode it opens ClubListActivity and passes the search flag; in tee-time search mode it
 * opens ClubListActivityForTeeTimes without that flag.
 */
package com.tormezo.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tormezo.utils.GolfHelper;

class RegionItemClickListener implements AdapterView.OnItemClickListener {
    final RegionListActivity activity;
    RegionItemClickListener(RegionListActivity activity) {
        super();
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(GolfHelper.checkNetworkConnected(this.activity.context)) {
            Intent intent = null;
            if(!this.activity.searchTeeTimeMode){
                intent= new Intent(this.activity, ClubListActivity.class);
                // The region id extra is the getCount value of the entry at the tapped position,
                // so regions must line up with the list rows.
                intent.putExtra("regionId", this.activity.regions[position].getCount());
                intent.putExtra("isSearchTeeTimeMode", this.activity.searchTeeTimeMode);
            }else{
                intent= new Intent(this.activity, ClubListActivityForTeeTimes.class);
                intent.putExtra("regionId", this.activity.regions[position].getCount());
            }


                this.activity.startActivity(intent);

        }
    }
}
