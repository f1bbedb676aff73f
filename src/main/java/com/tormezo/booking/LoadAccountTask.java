/*
 * Fetches the user profile in the background once PaymentActivity has opened its progress dialog,
 * then drives the next step of the booking screen. On success the profile becomes
 * ApiConfig.userProfile and findClub() continues the chain that ends in showBookingSummary(). On a
 * null result a toast reports the failure and no summary is drawn.
 */
package com.tormezo.booking;

import android.os.AsyncTask;
import android.widget.Toast;

import com.tormezo.R;
import com.tormezo.model.UserProfile;
import com.tormezo.utils.ApiConfig;
import com.tormezo.utils.ServerApi;

final class LoadAccountTask extends AsyncTask<Void, Void, UserProfile> {

        final PaymentActivity activity;

        LoadAccountTask(PaymentActivity activity) {
            this.activity = activity;
        }

        protected UserProfile loadAccount(Void... args) {
            UserProfile profile = ServerApi.fetchUserProfile(activity.context);

            return profile;
        }

        protected void onAccountLoaded(UserProfile result) {
            // Dismissed first, because findClub() may open a new dialog and overwrite
            // activity.progressDialog.
            if (activity.progressDialog.isShowing()) {
              activity.progressDialog.dismiss();
            }
            // A null profile stops the chain here, and nothing retries the load.
            if (result == null) {
                Toast.makeText(activity, activity.getApplicationContext().getText(R.string.error_account),
                        Toast.LENGTH_LONG).show();
            } else {
                ApiConfig.userProfile = result;
                activity.findClub();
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
