/*
 * Fetches tee times in the background from five strings passed to execute. With none found it
 * shows a toast. Otherwise it opens a new TeeTimeListActivity carrying the results and the current
 * region and club ids. In both cases it then dismisses the progress dialog.
 */
package com.tormezo.activities;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.tormezo.R;
import com.tormezo.model.TeeTime;
import com.tormezo.utils.ServerApi;

import java.util.ArrayList;

class TeeTimeLoadTask extends AsyncTask {
    final TeeTimeListActivity activity;

    TeeTimeLoadTask(TeeTimeListActivity teetimelistactivity)
    {
        super();
        activity = teetimelistactivity;
    }

    protected ArrayList<TeeTime> fetchTeeTimes(String... as)
    {
        // execute must receive at least five strings; fewer throws ArrayIndexOutOfBoundsException
        // on the background thread.
        return ServerApi.fetchTeeTimes(as[0], as[1], as[2], as[3], as[4]);
    }

    protected void showTeeTimes(ArrayList<TeeTime> arraylist)
    {
        if(arraylist.size() == 0)
        {
            Toast.makeText(activity, R.string.error_noteetime, Toast.LENGTH_SHORT).show();
        } else
        {
            Intent intent = new Intent(activity, TeeTimeListActivity.class);
            intent.putExtra("regionId", activity.regionId);
            intent.putExtra("clubId", activity.clubId);
            // The list travels as a parcelable list extra, so TeeTime must implement Parcelable
            // for this to compile.
            intent.putParcelableArrayListExtra("teetime", arraylist);
            activity.startActivity(intent);
        }
        // The dialog is dismissed after the toast or the activity start in both branches;
        // progressDialog must not be null here.
        if(activity.progressDialog.isShowing())
        {
            activity.progressDialog.dismiss();
        }
    }

    @Override
    protected Object doInBackground(Object... aobj)
    {
        return fetchTeeTimes((String[])aobj);
    }

    @Override
    protected void onPostExecute(Object obj)
    {
        showTeeTimes((ArrayList<TeeTime>) obj);
    }
}
