/*
 * Searches clubs on a background thread by the first string passed to execute. On the UI thread it
 * then attaches a new autocomplete adapter for any results and hooks item clicks to record the
 * chosen club. Finally it sets enableDialog so another search may start.
 */
package com.tormezo.activities;

import android.os.AsyncTask;

import com.tormezo.R;
import com.tormezo.model.ShortClub;
import com.tormezo.utils.ServerApi;

import java.util.ArrayList;

class ReviewClubSearchTask extends AsyncTask {
    final WriteCourseReviewActivity activity;
    
    ReviewClubSearchTask(WriteCourseReviewActivity activity2)
    {
        super();
        activity = activity2;
    }
    
    protected ArrayList<ShortClub> fetchClubs(String... as)
    {
        return ServerApi.searchClubs(as[0], activity.context);
    }
    
    protected void onClubsLoaded(ArrayList<ShortClub> arraylist)
    {
        // An empty result keeps the previous adapter, but the click listener below is still
        // replaced with one bound to the empty list, so taps then change nothing.
        if(arraylist.size() > 0)
        {
        	activity.clubAdapter = new ReviewClubAutoCompleteAdapter(activity, activity.context, R.layout.autocompleterow, arraylist);
            activity.clubNameInput.setAdapter(activity.clubAdapter);
            activity.clubAdapter.notifyDataSetChanged();
        }
        activity.clubNameInput.setOnItemClickListener(new ClubSearchItemClickListener(this, arraylist));
        activity.enableDialog = true;
    }
    
    @Override
    protected Object doInBackground(Object... aobj)
    {
        // The cast needs execute to be called with a String array; a plain Object array would
        // throw ClassCastException.
        return fetchClubs((String[])aobj);
    }
    
    @Override
    protected void onPostExecute(Object obj)
    {
        onClubsLoaded((ArrayList<ShortClub>) obj);
    }
}
