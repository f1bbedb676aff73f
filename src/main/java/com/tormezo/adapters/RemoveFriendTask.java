/*
 * Runs ServerApi.acceptFriendRequest with the friend's encrypted id in the background. On the main
 * thread it hides the row's progress bar and enables the button again, whatever the result. On
 * success it sets the friend's misc code to FriendType.REMOVEFRIEND's id and refreshes, so the
 * row's label and next action follow that code. On failure it shows ApiConfig.msgAddFriendFailed.
 */
package com.tormezo.adapters;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import com.tormezo.model2.FriendType;
import com.tormezo.model.FriendProfile;
import com.tormezo.utils.ApiConfig;
import com.tormezo.utils.ServerApi;

class RemoveFriendTask extends AsyncTask<String, Void, Boolean> {
	
	final FriendListAdapter adapter;
	private ProgressBar progressBar;
	private Button button;
	private int position;

	public RemoveFriendTask(FriendListAdapter adapter, ProgressBar progressBar,
			Button button, int position) {
		this.adapter = adapter;
		this.progressBar = progressBar;
		this.button = button;
		this.position = position;
	}

	protected Boolean removeFriend(String... ids) {
		return ServerApi.acceptFriendRequest(adapter.context, ids[0]);
	}

	protected void onRemoveFriendResult(Boolean remove) {
		progressBar.setVisibility(View.GONE);
		button.setEnabled(true);

		if (remove) {
			FriendProfile p = adapter.friends.get(position);
			p.setMisc(Integer.toString(FriendType.REMOVEFRIEND.getId()));
			adapter.friends.set(position, p);
			adapter.refresh();
		} else {
			adapter.showToast(ApiConfig.msgAddFriendFailed);
		}
	}

	@Override
	protected Boolean doInBackground(String... params) {
		return removeFriend(params);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		onRemoveFriendResult(result);
	}

}
