/*
 * Opens the friend details of the comment's author by passing the author's encrypted user id to
 * GolfHelper.openMyFriendDetails with the adapter's context.
 */
package com.tormezo.adapters;

import android.view.View;

import com.tormezo.model.Comment;
import com.tormezo.utils.GolfHelper;

class CommentGolferNameClickListener implements View.OnClickListener {

	final WallCommentAdapter adapter;
	private final Comment comment;

	CommentGolferNameClickListener(WallCommentAdapter adapter, Comment comment) {
		this.adapter = adapter;
		this.comment = comment;
	}

	@Override
	public void onClick(View v) {
		GolfHelper.openMyFriendDetails(adapter.context, true,
				comment.getEncryptedCreatedUserId());

	}

}
