/*
 * Does the same as tapping the author name: opens the friend details of the comment's author
 * through GolfHelper.openMyFriendDetails, using the author's encrypted user id.
 */
package com.tormezo.adapters;

import android.view.View;

import com.tormezo.model.Comment;
import com.tormezo.utils.GolfHelper;

class CommentProfileImageClickListener implements View.OnClickListener {

	final WallCommentAdapter adapter;
	private final Comment comment;

	CommentProfileImageClickListener(WallCommentAdapter adapter, Comment comment) {
		this.adapter = adapter;
		this.comment = comment;
	}

	@Override
	public void onClick(View v) {
		GolfHelper.openMyFriendDetails(adapter.context, true,
				comment.getEncryptedCreatedUserId());
	}

}
