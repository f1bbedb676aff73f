/*
 * Fetches the signed-in user's profile off the UI thread for BookActivity, then on the UI thread
 * stores it in ApiConfig.userProfile and refills the player fields. The activity's progressDialog
 * must already exist, because it is dismissed whatever the outcome.
 */
package com.tormezo.booking;

import android.os.AsyncTask;

import com.tormezo.model.UserProfile;
import com.tormezo.utils.ApiConfig;
import com.tormezo.utils.ServerApi;

final class BookAccountTask extends AsyncTask<Void, Void, UserProfile> {

    final BookActivity activity;

    BookAccountTask(BookActivity activity) {
        this.activity = activity;
    }

    protected UserProfile loadAccount(Void... args) {
        UserProfile profile = ServerApi.fetchUserProfile(activity);

        return profile;
    }

    protected void onAccountLoaded(UserProfile result) {
        // A null profile, or one without an email, is dropped and the previous profile stays in
        // place.
        if (result != null && result.getEmail() != null && result.getEmail().length() > 0) {
            ApiConfig.userProfile = result;
            activity.fillPlayerInfo();
        }
        if (activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }

    @Override
    protected UserProfile doInBackground(Void... params) {
        return loadAccount(params);
    }

    @Override
    protected void onPostExecute(UserProfile result) {
        onAccountLoaded(result);
    }
}
