/*
 * Sends a review built from the activity's fields to the server off the UI thread. Back on the UI
 * thread it dismisses the progress dialog. On success it shows a toast naming the club and closes
 * the activity; on failure it shows ApiConfig.errorMessage.
 */
package com.tormezo.activities;

import android.os.AsyncTask;
import android.widget.Toast;

import com.tormezo.R;
import com.tormezo.utils.ApiConfig;
import com.tormezo.utils.ServerApi;

class SubmitReviewTask extends AsyncTask {
    final WriteCourseReviewActivity activity;
    
    SubmitReviewTask(WriteCourseReviewActivity activity2)
    {
        super();
        activity = activity2;
    }
    
    protected Boolean submitReview(String... as)
    {
        // Each score is multiplied by 10, so a score of 3.5 is sent as 35.0; the strings passed to
        // execute are never read.
        return Boolean.valueOf(ServerApi.submitRating(activity.context, activity.reviewKey, activity.bookingId, activity.clubId, activity.clubName, activity.datePlayed, activity.conditionScore * 10F, activity.staffScore * 10F, activity.valueScore * 10F, activity.commentInput.getText().toString(), activity.anonymous));
    }
    
    protected void onReviewSubmitted(Boolean boolean1)
    {
        if(activity.progressDialog != null && activity.progressDialog.isShowing())
            activity.progressDialog.dismiss();
        if(boolean1.booleanValue())
        {
            // The shared ServerApi.isLoading flag is set only on success; a failure leaves it as
            // it was.
            ServerApi.isLoading = true;
            Toast.makeText(activity.context, (new StringBuilder()).append(activity.getString(R.string.general_writingreview_success)).append(" on ").append(activity.clubName).toString(), Toast.LENGTH_LONG).show();
            activity.finish();
        } else
        {
            Toast.makeText(activity.context, ApiConfig.errorMessage, Toast.LENGTH_LONG).show();
        }
    }
    
    @Override
    protected Object doInBackground(Object... aobj)
    {
        // Called with no arguments, so every value sent comes from the activity's fields, not from
        // the execute parameters.
        return submitReview();
    }
    
    @Override
    protected void onPostExecute(Object obj)
    {
        onReviewSubmitted((Boolean)obj);
    }
    
}
