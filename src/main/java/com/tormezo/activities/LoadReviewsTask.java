/*
 * Fetches the friend's golfer stats as a list of Equipment in the background and hands it to
 * MyFriendDetailsActivity.showEquipment on the UI thread, hiding the event-list spinner.
 */
package com.tormezo.activities;

import android.os.AsyncTask;
import android.view.View;

import com.tormezo.model.Equipment;
import com.tormezo.utils.ServerApi;

import java.util.List;

class LoadReviewsTask extends AsyncTask {
    final MyFriendDetailsActivity activity;
    LoadReviewsTask(MyFriendDetailsActivity activity) {
        super();
        this.activity = activity;
    }

    protected List<Equipment> loadReviewsInBackground(Void[] params) {
        return ServerApi.fetchGolferStats(this.activity.friendModel.getEncryptedId(),activity.context);
    }

    protected void onReviewsLoaded(List<Equipment> equipment) {
        // eventsLoaded is set before anything else; LoadGalleryTask reads it to decide whether to
        // scroll to the top.
        activity.eventsLoaded = true;
        activity.eventListProgressBar.setVisibility(View.GONE);
        activity.showEquipment(equipment);
    }

    @Override
    protected Object doInBackground(Object... params) {
        return this.loadReviewsInBackground(((Void[]) params));
    }

    @Override
    protected void onPostExecute(Object obj) {
        onReviewsLoaded((List) obj);
    }
}
