package com.tormezo.adapters;

import android.view.View;

import com.tormezo.model.WallPost;
import com.tormezo.utils.GolfHelper;

/**
 * Opens this post's comments. position is its index in ServerApi.friendPosts when bound. The flags
 * differ from the golfer wall variant.
 */
class FriendCommentClickListener implements View.OnClickListener {

	final FriendWallAdapter adapter;
	private final WallPost post;
	private final int position;

	FriendCommentClickListener(final FriendWallAdapter adapter, final WallPost post, final int position) {
		this.adapter = adapter;
		this.post = post;
		this.position = position;
	}

	@Override
	public void onClick(final View v) {
		GolfHelper.openGolferWallComment(adapter.context, post.getEncryptedId(), position, false, true, false, false);
	}

}
