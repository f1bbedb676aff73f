/*
 * Opens the creator's details screen when a golfer wall row's name is tapped, passing true and the
 * post's creator id.
 */
package com.tormezo.adapters;

import android.view.View;

import com.tormezo.model.WallPost;
import com.tormezo.utils.GolfHelper;

class GolferWallNameClickListener implements View.OnClickListener {

	final GolferWallAdapter adapter;
	private final WallPost post;

	GolferWallNameClickListener(final GolferWallAdapter adapter, final WallPost post) {
		this.adapter = adapter;
		this.post = post;
	}

	@Override
	public void onClick(final View v) {
		GolfHelper.openMyFriendDetails(adapter.context, true, post.getEncryptedCreatedUserId());
	}

}
