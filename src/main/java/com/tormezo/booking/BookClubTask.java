package com.tormezo.booking;

import android.os.AsyncTask;

import com.tormezo.model.ShortClub;
import com.tormezo.utils.ServerApi;

/**
 * Fetches a club by id for BookCompleteActivity. args[0] must be the id.
 */
final class BookClubTask extends AsyncTask<String, Void, ShortClub> {

    final BookCompleteActivity activity;

    BookClubTask(BookCompleteActivity activity) {
        this.activity = activity;
    }

    protected ShortClub loadClub(String... args) {
        ShortClub club = ServerApi.fetchClub(args[0], activity.context);

        return club;
    }

    protected void onClubLoaded(ShortClub result) {
        // The result is stored even when null, then the activity's bindDetails() runs after the
        // progress closes; a null club only hides the address.
        activity.club = result;
        if (activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        activity.bindDetails();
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
