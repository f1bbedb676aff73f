/*
 * Fetches the club's gallery items in the background through ServerApi.fetchCourseReviews. On the
 * UI thread it either gives them to a GalleryPagerAdapter on the activity's pager, or hides the
 * pager, shows the empty-gallery text and wraps the gallery layout. Either way it sets infoLoaded
 * and refreshes the scroll view.
 */
package com.tormezo.activities;

import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import com.tormezo.R;
import com.tormezo.adapters.GalleryPagerAdapter;
import com.tormezo.model.ClubGallery;
import com.tormezo.model.LayoutUtils;
import com.tormezo.utils.ServerApi;

import java.util.List;

class ClubGalleryTask extends AsyncTask<Void, Void, List<ClubGallery>> {
	
	final ClubActivity activity;
	
	ClubGalleryTask(ClubActivity activity) {
		this.activity = activity;
	}

	@Override
	protected List<ClubGallery> doInBackground(Void... nothing) {
		return loadGallery(nothing);
	}

	@Override
	protected void onPostExecute(List<ClubGallery> result) {
		showGallery(result);
	}
	
	protected List<ClubGallery> loadGallery(Void... nothing) {
		return ServerApi.fetchCourseReviews(activity.clubId, activity.context);
	}
	
	protected void showGallery(List<ClubGallery> result) {
		if(activity.progressDialog.isShowing()){
			activity.progressDialog.dismiss();
		}
		// Set before the result is inspected, so it is true whether or not the gallery had items.
		activity.infoLoaded = true;
		if (result.size() > 0) {
			activity.pagerAdapter = new GalleryPagerAdapter (activity, result, activity.context);
			activity.pagerView.setAdapter(activity.pagerAdapter);
		}	else {
			((TextView)activity.findViewById(R.id.emptyMsgGallryTV)).setVisibility(View.VISIBLE);
			activity.pagerView.setVisibility(View.GONE);
			LayoutUtils.setLayoutWrap(activity.context, activity.galleryLayout);
		}
		activity.refreshScroll();
	}
}
