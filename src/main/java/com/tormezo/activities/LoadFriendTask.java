/*
 * Fetches a friend's profile by the id passed as the first execute argument, then on the UI thread
 * stores it in MyFriendDetailsActivity and builds its views. When the fetch returns null it shows
 * a connection-error toast instead. The loading indicator is hidden in both cases.
 */
package com.tormezo.activities;

import android.os.AsyncTask;
import android.widget.Toast;

import com.tormezo.R;
import com.tormezo.model.FriendProfile;
import com.tormezo.utils.ServerApi;

class LoadFriendTask extends AsyncTask {
    final MyFriendDetailsActivity activity;

    LoadFriendTask(MyFriendDetailsActivity activity) {
        super();
        this.activity = activity;
    }

    protected FriendProfile loadFriendInBackground(String[] params) {
    	// params[0] must exist, so the task has to be started with at least one String.
    	FriendProfile res= ServerApi.fetchFriendProfile(activity.context, params[0]);

        return res;
    }

    protected void onFriendLoaded(FriendProfile profile) {
        if(profile != null) {
            activity.friendModel = profile;
            activity.initViews();
        }
        else {
            Toast.makeText(activity.context, activity.getString(R.string.error_connect), Toast.LENGTH_LONG).show();
        }

        activity.hideLoading();
    }

    @Override
    protected Object doInBackground(Object... params) {
        return this.loadFriendInBackground(((String[]) params));
    }

    @Override
    protected void onPostExecute(Object obj) {
       onFriendLoaded(((FriendProfile) obj));
    }
}
