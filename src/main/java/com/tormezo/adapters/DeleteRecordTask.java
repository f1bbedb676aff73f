/*
 * Declines a friend request on a background thread and updates the friend list adapter when the
 * server answers. The friend at the given position is captured at construction. doInBackground
 * passes the request id to ServerApi.declineFriendRequest. onPostExecute then hides the progress
 * bar and re-enables the delete button, and either removes that friend and refreshes the list or
 * shows a failure toast.
 */
package com.tormezo.adapters;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import com.tormezo.model.FriendProfile;
import com.tormezo.utils.ApiConfig;
import com.tormezo.utils.ServerApi;

class DeleteRecordTask extends AsyncTask {

    final FriendListAdapter adapter;
    private ProgressBar progressBar;
    private Button deleteButton;
    private int position;
    private FriendProfile friend;

    public DeleteRecordTask(FriendListAdapter adapter, ProgressBar progressBar, Button deleteButton, int position) {
        this.adapter = adapter;
        this.progressBar = progressBar;
        this.deleteButton = deleteButton;
        this.position = position;
        this.friend = adapter.friends.get(position);

    }

    protected Boolean sendRequest(String... strings) {
        String requestId = strings[0];
        return ServerApi.declineFriendRequest(adapter.context, requestId);

    }

    protected void handleResult(Boolean isSuccess) {
        progressBar.setVisibility(View.GONE);
        deleteButton.setEnabled(true);
        if (isSuccess) {
            // Removes the entry captured at creation, so earlier removals that shift the list
            // do not change which friend is dropped.
            adapter.friends.remove(friend);
            adapter.refresh();
        } else {
            adapter.showToast(ApiConfig.msgRemoveFriendFailed);
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return sendRequest((String[]) params);

    }

    @Override
    protected void onPostExecute(Object result) {
        handleResult((Boolean) result);
    }

}
