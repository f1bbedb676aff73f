/*
 * Loads partner banners with ServerApi.initMobile off the main thread. Back on the main thread, it
 * closes the home screen's progress dialog and stores the list. Only when the list is non-empty
 * does it run the app-version check and show the banners.
 */
package com.tormezo.activities;

import android.os.AsyncTask;

import com.tormezo.model.Partner;
import com.tormezo.utils.ServerApi;

import java.util.ArrayList;

class HomeScreenDataTask extends AsyncTask<Void, Void, ArrayList<Partner>> {
	final HomeScreenTemp homeScreen;
	
	HomeScreenDataTask(HomeScreenTemp homeScreen) {
		this.homeScreen = homeScreen;
	}
	
	@Override
	protected ArrayList<Partner> doInBackground(Void... arg0) {
		return ServerApi.initMobile(homeScreen.context);
	}
	
	@Override
	protected void onPostExecute(ArrayList<Partner> banners) {
		// Close progress-dialog
		if (homeScreen.progressDialog != null && homeScreen.progressDialog.isShowing()) {
			homeScreen.progressDialog.dismiss();
		}
		
		// Assigned even when null or empty, so banners always holds the latest load.
		homeScreen.banners = banners ;
		
		if (homeScreen.banners != null && homeScreen.banners.size() > 0) {
			homeScreen.checkAppVersion();
			
			homeScreen.banners = banners ;
			
			homeScreen.showBanners(homeScreen.banners);
		}
	}
}
