/*
 * Shows a fast-scrolling list of regions fetched in the background, plus a single "search nearby"
 * row when the screen is not in tee-time search mode. onCreate reads the mode flag from the
 * launching intent, shows a loading dialog and starts LoadRegionsTask with one of two ApiConfig
 * modes. showRegions fills the list from the loaded array and wires the click listeners. The same
 * flag decides both which regions are requested and whether the nearby row appears.
 */
package com.tormezo.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.imageloader.ImageLoaderHelper;
import com.tormezo.R;
import com.tormezo.adapters.RegionListAdapter;
import com.tormezo.model.LabeledCount;
import com.tormezo.utils.ApiConfig;
import com.tormezo.widget.IndexableListView;

public class RegionListActivity extends BaseSlidingMenuActivity {
	IndexableListView regionList;
	private ListView searchNearbyList;
	ProgressDialog progressDialog;
	/**
	 * Last array passed to showRegions; null until the first load arrives.
	 */
	LabeledCount regions[];
	Context context=this;
	/**
	 * Read once in onCreate from the "isSearchTeeTimeMode" extra, defaulting to false when the
	 * extra is absent.
	 */
	boolean searchTeeTimeMode;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		com.crashreport.session.CrashReportHandler.startSession(this, getString(R.string.bugsensekeynumber) );
		setContentView(R.layout.regionlist);
		ImageLoaderHelper imagehelper=new ImageLoaderHelper(this);
		imagehelper.init();
		Intent myIntent = getIntent();
		searchTeeTimeMode=myIntent.getBooleanExtra("isSearchTeeTimeMode",false);
		regionList = (IndexableListView)findViewById(R.id.regionlistlayout);
		regionList.setFastScrollEnabled(true);

		TextView header=(TextView)findViewById(R.id.tv_header);
		header.setText(R.string.region);

		// Indeterminate spinner with an empty title; nothing in this class dismisses it.
		progressDialog = ProgressDialog.show(this, "", getString(R.string.general_loading),true);

		if(searchTeeTimeMode){
			new LoadRegionsTask(this).execute(ApiConfig.MODE_SEARCHTEETIMEREGIONS);
		}else{
			new LoadRegionsTask(this).execute(ApiConfig.MODE_REGIONS);
		}

		
	}

	/**
	 * Each call replaces the list adapter and click listener, so a repeated load shows only the
	 * newest array.
	 */
	void showRegions(LabeledCount[] response) {
		regions=response;
		
		final RegionListAdapter adapter = new RegionListAdapter(this, regions);
		regionList.setAdapter(adapter);

		regionList.setOnItemClickListener(new RegionItemClickListener(this));

		searchNearbyList=(ListView)findViewById(R.id.searchnearbyList);
		
		// The nearby row gets a one-item adapter only in normal mode; in tee-time mode it is
		// hidden and never given an adapter.
		if(!searchTeeTimeMode){
	
			// create an ArrayAdapter from the String Array
			ArrayAdapter<String> adapter2 = 
					new ArrayAdapter<String>(this, R.layout.titlerow, new String[] { getString(R.string.region_searchnearby) });
			// set the adapter
			searchNearbyList.setAdapter(adapter2);
			// handle click events
			searchNearbyList.setOnItemClickListener(new RegionMapClickListener(this));
		}else{
			searchNearbyList.setVisibility(View.GONE);
		}
	}




	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

}
