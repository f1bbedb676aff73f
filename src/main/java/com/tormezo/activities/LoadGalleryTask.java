/*
 * Fetches the shown friend's galleries in the background and, on the UI thread, either puts them
 * in the club pager through a new GolferGalleryPagerAdapter or, for an empty list, hides the
 * pager, shows the empty-gallery message and widens the gallery layout. It reads friendModel,
 * which must be set before the task runs. It shares the eventsLoaded and galleryLoaded flags with
 * LoadReviewsTask.
 */
package com.tormezo.activities;

import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import com.tormezo.R;
import com.tormezo.adapters.GolferGalleryPagerAdapter;
import com.tormezo.model.Gallery;
import com.tormezo.model.LayoutUtils;
import com.tormezo.utils.ServerApi;

import java.util.List;

class LoadGalleryTask extends AsyncTask {
    final MyFriendDetailsActivity activity;
    LoadGalleryTask(MyFriendDetailsActivity activity) {
        super();
        this.activity = activity;
    }

    protected List<Gallery> loadGalleryInBackground(Void[] params) {
        return ServerApi.fetchUserGalleries(activity.friendModel.getEncryptedId(),activity.context);
    }

    protected void onGalleryLoaded(List<Gallery> galleries) {
        // The scroll to the top happens only when the equipment list has not arrived yet;
        // LoadReviewsTask sets eventsLoaded when it finishes.
        if(!activity.eventsLoaded) {
            activity.scrollToTop();
        }

        activity.galleryProgressBar.setVisibility(View.GONE);
        activity.galleryLoaded = true;
        // galleries must be non-null, since size() is read without a check.
        if(galleries.size() > 0) {
            activity.friendAdapter = new GolferGalleryPagerAdapter(activity, galleries,activity.context);
            activity.clubPager.setAdapter(activity.friendAdapter);
            return;
        }

        ((TextView)activity.findViewById(R.id.emptyMsgGallryTV)).setVisibility(View.VISIBLE);
        activity.clubPager.setVisibility(View.GONE);
        LayoutUtils.setFullWidthLayout(this.activity.context, activity.galleryLayout);
    }

    @Override
    protected Object doInBackground(Object... params) {
        return this.loadGalleryInBackground(((Void[]) params));
    }

    @Override
    protected void onPostExecute(Object obj) {
        onGalleryLoaded((List<Gallery>) obj);
    }
}
