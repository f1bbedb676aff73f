/*
 * Runs ServerApi.declineFriendRequest for the shown friend's encrypted id on a background thread,
 * then on the UI thread hides the status spinner, re-enables the status button and, on success,
 * records ADDFRIEND as the friend's status. The owning MyFriendDetailsActivity supplies the
 * context, the friend model and the views, and the task writes its result back into that
 * activity's fields.
 */
package com.tormezo.activities;

import android.os.AsyncTask;
import android.view.View;

import com.tormezo.model2.FriendType;
import com.tormezo.utils.ApiConfig;
import com.tormezo.utils.ServerApi;

/**
 * Sends the unfriend call off the UI thread and relabels the status button with the result.
 */
class AddFriendTask extends AsyncTask {
final    MyFriendDetailsActivity activity;
    AddFriendTask(MyFriendDetailsActivity activity) {
        super();
        this.activity = activity;
    }

    protected Boolean addFriendInBackground(String[] params) {
        // The params array is not read; the id always comes from the activity's current friend
        // model.
        boolean success = ServerApi.declineFriendRequest(this.activity.context, this.activity.friendModel.getEncryptedId());
        return Boolean.valueOf(success);
    }

    protected void onAddFriendResult(Boolean success) {
        this.activity.friendStatusProgressBar.setVisibility(View.GONE);
        this.activity.friendStatusButton.setEnabled(true);
        if(success.booleanValue()) {
            this.activity.markResultChanged();
            FriendType friendType = FriendType.ADDFRIEND;
            this.activity.friendModel.setMisc(Integer.toString(friendType.getId()));
            // The status goes into misc as a decimal string and is parsed back, so friendStatus
            // and the button label both follow the model.
            this.activity.friendStatus = Integer.parseInt(this.activity.friendModel.getMisc());
            this.activity.friendStatusButton.setText(FriendType.fromId(this.activity.friendStatus).getLabel());
        }
        else {
            this.activity.showToast(ApiConfig.msgRemoveFriendFailed);
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        return this.addFriendInBackground(((String[]) params));
    }

    @Override
    protected void onPostExecute(Object obj) {
        this.onAddFriendResult(((Boolean) obj));
    }
}
