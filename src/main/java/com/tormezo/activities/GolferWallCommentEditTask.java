/*
 * Posts a comment body to the server in the background. On success it stamps the returned id and
 * the activity's content id onto the local Comment, then redraws the list.
 */
package com.tormezo.activities;

import android.os.AsyncTask;

import com.tormezo.model.Comment;
import com.tormezo.utils.ServerApi;

class GolferWallCommentEditTask extends AsyncTask<String, Void, String> {

	private int position;
	private Comment comment;
	final GolferWallCommentActivity activity;

	public GolferWallCommentEditTask(GolferWallCommentActivity activity, int position, Comment comment) {
		this.activity = activity;
		this.position = position;
		this.comment = comment;
	}

	@Override
	protected String doInBackground(String... params) {

		// params[0] is the encrypted content id and params[1] the comment text.
		String encryptedContentId = params[0];
		String body = params[1];

		String replyCommentId = ServerApi.postContentMessage(activity.context, encryptedContentId, body);

		return replyCommentId;
	}

	@Override
	protected void onPostExecute(String replyCommentId) {

		// A null id means the post failed; the local comment is left unchanged and the list is not
		// redrawn.
		if (replyCommentId != null) {
			comment.setEncryptedId(replyCommentId);
			comment.setEncryptedContentId(activity.contentId);

			// The shared list may have shifted since position was taken, so look up the
			// comment's current index instead.
			int index = ServerApi.comments.indexOf(comment);
			// If the comment has left the list meanwhile, indexOf gives -1, nothing is replaced
			// and only the adapter is refreshed.
			if (index >= 0) {
				ServerApi.comments.set(index, comment);
			}
			activity.adapter.notifyDataSetChanged();
		}
	}
}
