/*
 * Calls ServerApi.acceptFriendRequest in the background, then hides the status spinner and
 * re-enables the status button before it looks at the result. On success it marks the screen's
 * result as changed, stores REMOVEFRIEND's id in the friend model and relabels the button from it.
 * On failure it shows the add-friend-failed message.
 */
package com.tormezo.activities;

import android.os.AsyncTask;
import android.view.View;

import com.tormezo.model2.FriendType;
import com.tormezo.utils.ApiConfig;
import com.tormezo.utils.ServerApi;

/**
 * Runs the accept-friend call off the UI thread and updates the owning details screen with the
 * result.
 */
class RemoveFriendTask extends AsyncTask {
 final   MyFriendDetailsActivity activity;
    RemoveFriendTask(MyFriendDetailsActivity activity) {
        super();
        this.activity = activity;
    }

    protected Boolean removeFriendInBackground(String[] params) {
        return Boolean.valueOf(ServerApi.acceptFriendRequest(this.activity.context, this.activity.friendModel.getEncryptedId()));
    }

    protected void onRemoveFriendResult(Boolean success) {
        this.activity.friendStatusProgressBar.setVisibility(View.GONE);
        this.activity.friendStatusButton.setEnabled(true);
        if(success.booleanValue()) {
            this.activity.markResultChanged();
            MyFriendDetailsActivity detailsActivity = this.activity;
            FriendType friendType = FriendType.REMOVEFRIEND;
            detailsActivity.friendModel.setMisc(Integer.toString(friendType.getId()));
            // friendStatus is parsed back from misc rather than taken from the enum, so the button
            // label always matches what the model now holds.
            this.activity.friendStatus = Integer.parseInt(this.activity.friendModel.getMisc());
            this.activity.friendStatusButton.setText(FriendType.fromId(this.activity.friendStatus).getLabel());
        }
        else {
            this.activity.showToast(ApiConfig.msgAddFriendFailed);
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        return this.removeFriendInBackground(((String[]) params));
    }

    @Override
    protected void onPostExecute(Object obj) {
        onRemoveFriendResult(((Boolean) obj));
    }
}
