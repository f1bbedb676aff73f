package com.tormezo.adapters;

import android.view.View;

import com.tormezo.model.WallPost;
import com.tormezo.utils.GolfHelper;

/**
 * Opens this post's comments. position is its index in ServerApi.golferPosts when bound. The flags
 * differ from the friend wall variant.
 */
class GolferCommentClickListener implements View.OnClickListener {

	final GolferWallAdapter adapter;
	private final WallPost post;
	private final int position;

	GolferCommentClickListener(final GolferWallAdapter adapter, final WallPost post, final int position) {
		this.adapter = adapter;
		this.post = post;
		this.position = position;
	}

	@Override
	public void onClick(final View v) {
		GolfHelper.openGolferWallComment(adapter.context, post.getEncryptedId(), position, true, false, false, false);
	}

}
