/*
 * Sends the friend wall delete request off the main thread, then updates the shared post list and
 * the list view on the main thread.
 */
package com.tormezo.adapters;

import android.os.AsyncTask;
import android.widget.Toast;

import com.tormezo.R;
import com.tormezo.utils.ServerApi;

/**
 * Deletes one post in the background. On a "#S" reply it removes the row at selectedPosition from
 * ServerApi.friendPosts.
 */
class DeleteWallPostTask extends AsyncTask {

	final FriendWallAdapter adapter;

	DeleteWallPostTask(final FriendWallAdapter adapter) {
		this.adapter = adapter;
	}

	protected String deleteWallPost(final String... ids) {
		String response = ServerApi.deleteContent(ids[0], adapter.context);
		return response;
	}

	protected void onDeleteFinished(final String str1) {

		if (adapter.progressDialog.isShowing()) {
			adapter.progressDialog.dismiss();
		}

		// Any reply other than "#S" only closes the progress dialog and leaves the list unchanged.
		if (str1.equals("#S")) {

			Toast.makeText(adapter.context, adapter.context.getString(R.string.golfer_wall_deletemsgsuccess), Toast.LENGTH_SHORT).show();
			if (ServerApi.friendPosts != null) {
				// remove(int) deletes by index, so selectedPosition must still point at the tapped
				// post.
				ServerApi.friendPosts.remove(adapter.selectedPosition);
				adapter.listView.invalidate();
				adapter.listView.invalidateViews();
				adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	protected Object doInBackground(final Object... str) {
		// The cast holds because the dismiss listener passes a String[] as the varargs array, and
		// only its first id is sent.
		return deleteWallPost((String[]) str);
	}

	@Override
	protected void onPostExecute(final Object result) {
		onDeleteFinished((String) result);
	}

}
