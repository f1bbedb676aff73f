/*
 * Starts loading the next friends page when run, but only past the first page and only if
 * pageLoaded is set. Clearing pageLoaded first means repeated runs start at most one load until it
 * is set again.
 */
package com.tormezo.activities;

class UserFriendsLoadRunnable implements Runnable
{
    final UserFriendsListActivity activity;
    
    UserFriendsLoadRunnable(UserFriendsListActivity userfriendslistactivity)
    {
        super();
        activity = userfriendslistactivity;
    }

    public void run()
    {
        if(activity.pageNo != 1)
        {
            if(activity.pageLoaded)
            {
                activity.pageLoaded = false;
                (new UserFriendsLoadTask(activity)).execute(new String[0]);
            }
        }
    }
}
