/*
 * Downloads the friends page for the activity's pageNo and friendId in the background. It then
 * clears isLoading and, unless the activity was stopped, shows the list and hands it the results.
 */
package com.tormezo.activities;

import android.os.AsyncTask;

import com.tormezo.model.FriendProfile;
import com.tormezo.utils.ServerApi;

import java.util.ArrayList;

class UserFriendsLoadTask extends AsyncTask {
    final UserFriendsListActivity activity;

    UserFriendsLoadTask(UserFriendsListActivity userfriendslistactivity)
    {
        super();
        activity = userfriendslistactivity;
    }

    protected ArrayList<FriendProfile> fetchFriends(String... as)
    {
        // pageNo and friendId are read when the background step runs, not when the task is
        // created.
        return ServerApi.fetchFriendsPage(activity.context, activity.pageNo, activity.friendId);
    }

    protected void onFriendsLoaded(ArrayList<FriendProfile> arraylist)
    {
        // Cleared even when the activity has stopped, so a later load is not blocked.
        activity.isLoading = false;
        if(!activity.wasStopped)
        {
        	activity.showList();
            activity.showFriends(arraylist);
        }
    }

    @Override
    protected Object doInBackground(Object... aobj)
    {
        return fetchFriends((String[])aobj);
    }

    @Override
    protected void onPostExecute(Object obj)
    {
        onFriendsLoaded((ArrayList<FriendProfile>) obj);
    }
}
