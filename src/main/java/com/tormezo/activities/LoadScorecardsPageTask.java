/*
 * Loads one page of scorecards for the activity's current page number and merges it into the
 * global scorecard list. A null result stops pagination and shows an error toast. An empty page
 * ends pagination, and on page 1 it also shows an empty-list message. A non-empty page is appended
 * and shown, and the page counter advances. isLoading is cleared on each path.
 */
package com.tormezo.activities;

import android.os.AsyncTask;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.tormezo.R;
import com.tormezo.ScorecardServer.ScorecardApi;
import com.tormezo.model.Scorecard;
import com.tormezo.utils.ApiConfig;
import com.tormezo.utils.ServerApi;

import java.util.ArrayList;

class LoadScorecardsPageTask extends AsyncTask<Void, Void, ArrayList<Scorecard>> {
    final ScorecardsActivity activity;

    LoadScorecardsPageTask(ScorecardsActivity activity) {
        this.activity = activity;
    }

    @Override
    protected ArrayList<Scorecard> doInBackground(Void... params) {
        return ServerApi.fetchScorecards(activity.context, activity.page);
    }

    @Override
    protected void onPostExecute(ArrayList<Scorecard> result) {
        showPage(result);
    }

    protected void showPage(ArrayList<Scorecard> result) {
        // hide progress indicator
        if (activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }

        // was there some error in getting the data?
        if (result == null) {
            activity.paginationEnabled = false;

            Toast.makeText(activity,
                    activity.getApplicationContext().getText(R.string.error_connect), Toast.LENGTH_LONG).show();

            activity.isLoading = false;
            return;
        }

        else {

            // are we on the first page and getting no data?
            if (result.size() == 0 && activity.page == 1) {
                // An empty page 1 shows one disabled message row and resets sync, then also falls
                // through to the empty-data branch below.
                activity.paginationEnabled = false;
                activity.moreDataAvailable = false;
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity,
                        R.layout.emptymessagerow, new String[] { activity.getString(R.string.scorecard_empty) });
                activity.listView.setAdapter(adapter);
                activity.listView.setEnabled(false);

                ScorecardApi.resetSync();
            }

        }

        // no data -> are we done?
        if (result.size() == 0) {
            activity.paginationEnabled = false;
            activity.moreDataAvailable = false;

            activity.hideLoadingView();
        }

        // non-empty data -> prepare for next page
        else {
            activity.paginationEnabled = true;
            activity.moreDataAvailable = true;

            // On the first page with no prior list, the result itself becomes the global list.
            if (ApiConfig.scorecards != null) {
                ApiConfig.scorecards.addAll(result);

            }

            else {

                ApiConfig.scorecards = result;
            }

            // update the UI with the data - first page needs a full refresh, other pages only need an append
            activity.updateTotalCount();
            if (activity.page == 1) {
                activity.showScorecards();
            } else {
                activity.apadapter.refresh();
            }

            // page advances only after a non-empty page, so after an empty or failed load it still
            // holds the same number.
            activity.page++;

        }
        activity.isLoading = false;
    }
}
