/*
 * Fetches one club by the id passed to execute() when PaymentActivity.findClub finds no usable
 * cached entry. The result, even if null, replaces activity.club before the summary is drawn.
 */
package com.tormezo.booking;

import android.os.AsyncTask;

import com.tormezo.model.ShortClub;
import com.tormezo.utils.ServerApi;

final class LoadClubTask extends AsyncTask<String, Void, ShortClub> {

    final PaymentActivity activity;

    LoadClubTask(PaymentActivity activity) {
        this.activity = activity;
    }

    /**
     * args[0] must be present; both calls in findClub pass the tee time's club id.
     */
    protected ShortClub loadClub(String... args) {
        ShortClub club = ServerApi.fetchClub(args[0], activity.context);

        return club;
    }

    protected void onClubLoaded(ShortClub result) {
        activity.club = result;
        if (activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        activity.showBookingSummary();
    }

    @Override
    protected ShortClub doInBackground(String... params) {
        return loadClub(params);
    }

    @Override
    protected void onPostExecute(ShortClub result) {
        onClubLoaded(result);
    }
}
