/*
 * Calls ServerApi.cancelFriendRequest for the shown friend in the background. Back on the UI
 * thread it re-enables the status button, then either records PENDING as the friend's status and
 * relabels the button, or shows the friend-request-failed message. It follows the same pattern as
 * the other friend-status tasks, which differ only in the server call, the stored FriendType and
 * the failure message.
 */
package com.tormezo.activities;

import android.os.AsyncTask;
import android.view.View;

import com.tormezo.model2.FriendType;
import com.tormezo.utils.ApiConfig;
import com.tormezo.utils.ServerApi;

class PendingRequestTask extends AsyncTask {
    final MyFriendDetailsActivity activity;
    PendingRequestTask(MyFriendDetailsActivity activity) {
        super();
        this.activity = activity;
    }

    protected Boolean requestPendingInBackground(String[] params) {
        return Boolean.valueOf(ServerApi.cancelFriendRequest(activity.context, activity.friendModel.getEncryptedId()));
    }

    protected void onPendingResult(Boolean success) {
        activity.friendStatusProgressBar.setVisibility(View.GONE);
        activity.friendStatusButton.setEnabled(true);
        if(success.booleanValue()) {
            activity.markResultChanged();
            MyFriendDetailsActivity detailsActivity = activity;
            FriendType friendType = FriendType.PENDING;
            // The id round-trips through misc as a decimal string, so the model and friendStatus
            // hold the same value, and the label comes from FriendType.fromId on that value.
            detailsActivity.friendModel.setMisc(Integer.toString(friendType.getId()));
            activity.friendStatus = Integer.parseInt(activity.friendModel.getMisc());
            activity.friendStatusButton.setText(FriendType.fromId(activity.friendStatus).getLabel());
        }
        else {
            activity.showToast(ApiConfig.msgFriendRequestFailed);
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        return this.requestPendingInBackground(((String[]) params));
    }

    @Override
    protected void onPostExecute(Object obj) {
        onPendingResult(((Boolean) obj));
    }
}
