/*
 * Deletes a wall comment on the server off the main thread. Back on the main thread it updates the
 * shared ServerApi comment list and the comment count of the post that owns the comment. The ids
 * come from CommentDeleteDismissListener: the comment's encrypted content id first, then its
 * encrypted id.
 */
package com.tormezo.adapters;

import android.os.AsyncTask;
import android.widget.Toast;

import com.tormezo.R;
import com.tormezo.model.WallPost;
import com.tormezo.utils.ServerApi;

class DeleteCommentTask extends AsyncTask<String, Void, String> {

	final WallCommentAdapter adapter;

	DeleteCommentTask(WallCommentAdapter adapter) {
		this.adapter = adapter;
	}

	protected String deleteComment(String... ids) {
		return ServerApi.deleteComment(ids[0], ids[1], adapter.context);
	}

	protected void onDeleteComplete(String response) {
		if (adapter.progressDialog.isShowing()) {
			adapter.progressDialog.dismiss();
		}
		// Only the response "#S" counts as success; any other value just closes the progress
		// dialog.
		if (response.equals("#S")) {
			Toast.makeText(
					adapter.context,
					adapter.context
							.getString(R.string.wall_comment_deletemsgsuccess),
					Toast.LENGTH_SHORT).show();

			ServerApi.commentsChanged = true;

			if (ServerApi.comments != null) {

				// selectedPosition was recorded by CommentDeleteClickListener when the delete
				// button was tapped; being an int, it removes by index.
				ServerApi.comments.remove(adapter.selectedPosition);

				WallPost wp = null;

				// The first true source flag picks which shared post list holds the parent post at
				// itemIndex; its count drops by one and the post is written back to the same list.
				if (adapter.isFirstSource) {
					wp = ServerApi.friendPosts.get(adapter.itemIndex);
				} else if (adapter.isSecondSource) {
					wp = ServerApi.golferPosts.get(adapter.itemIndex);
				} else if (adapter.isThirdSource) {
					wp = ServerApi.clubPosts.get(adapter.itemIndex);
				} else if (adapter.isFourthSource) {
					wp = ServerApi.feedPosts.get(adapter.itemIndex);
				}
				wp.setCommentCount(wp.getCommentCount() - 1);
				if (adapter.isFirstSource) {
					ServerApi.friendPosts.set(adapter.itemIndex, wp);
				} else if (adapter.isSecondSource) {
					ServerApi.golferPosts.set(adapter.itemIndex, wp);
				} else if (adapter.isThirdSource) {
					ServerApi.clubPosts.set(adapter.itemIndex, wp);
				} else if (adapter.isFourthSource) {
					ServerApi.feedPosts.set(adapter.itemIndex, wp);
				}

				adapter.listView.invalidate();
				adapter.listView.invalidateViews();
				adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	protected String doInBackground(String... params) {
		return deleteComment(params);
	}

	@Override
	protected void onPostExecute(String result) {
		onDeleteComplete(result);
	}

}
