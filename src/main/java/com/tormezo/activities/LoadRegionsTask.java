/*
 * Fetches the region list for the integer passed to execute and shows it in RegionListActivity's
 * list, closing the progress dialog first. A null result replaces the list with a single disabled
 * row holding the empty-list message.
 */
package com.tormezo.activities;

import android.os.AsyncTask;
import android.widget.ArrayAdapter;

import com.tormezo.R;
import com.tormezo.model.LabeledCount;
import com.tormezo.utils.ServerApi;

class LoadRegionsTask extends AsyncTask<Integer, Void, LabeledCount[]> {
    final RegionListActivity activity;
    LoadRegionsTask(RegionListActivity activity) {
        super();
        this.activity = activity;
    }

    protected void onRegionsLoaded(LabeledCount[] regions) {
        if(this.activity.progressDialog.isShowing()) {
            this.activity.progressDialog.dismiss();
        }

        // Only null counts as a failure; an empty array still goes to showRegions with the list
        // enabled.
        if(regions != null) {
            this.activity.regionList.setEnabled(true);
            this.activity.showRegions(regions);
        }
        else {
        	ArrayAdapter adapter =new ArrayAdapter(this.activity.context, R.layout.emptymessagerow,new String[] {this.activity.getString(R.string.regionlistemptymsg) });
            this.activity.regionList.setAdapter(adapter);
            this.activity.regionList.setEnabled(false);
        }
    }

    protected LabeledCount[] loadRegionsInBackground(Integer[] params) {
        // The activity itself is passed as the context for the server call.
        return ServerApi.refreshRegions(params[0].intValue(), this.activity);
    }

	@Override
    protected LabeledCount[] doInBackground(Integer[] params) {
        return this.loadRegionsInBackground(params);
    }

    @Override
    protected void onPostExecute(LabeledCount[] obj) {
        onRegionsLoaded(obj);
    }
}
