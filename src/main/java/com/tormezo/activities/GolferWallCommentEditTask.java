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

		String encryptedContentId = params[0];
		String body = params[1];

		String replyCommentId = ServerApi.postContentMessage(activity.context, encryptedContentId, body);

		return replyCommentId;
	}

	@Override
	protected void onPostExecute(String replyCommentId) {

		// A null id leaves the list unchanged.
		if (replyCommentId != null) {
			comment.setEncryptedReplyCommentId(replyCommentId);
			comment.setEncryptedContentId(activity.contentId);

			// position counts the list's header view, so subtracting 1 gives the index in the
			// shared list.
			ServerApi.notificationList.set(position - 1, comment);
			activity.adapter.notifyDataSetChanged();
		}
	}
}
