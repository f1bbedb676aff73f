/*
 * Opens the post creator's details screen from a friend wall row's profile picture, passing true
 * and the creator id.
 */
package com.tormezo.adapters;

import android.view.View;

import com.tormezo.model.WallPost;
import com.tormezo.utils.GolfHelper;

class ProfileImageClickListener implements View.OnClickListener {

	final FriendWallAdapter adapter;
	private final WallPost post;

	ProfileImageClickListener(final FriendWallAdapter adapter, final WallPost post) {
		this.adapter = adapter;
		this.post = post;
	}

	@Override
	public void onClick(final View v) {
		GolfHelper.openMyFriendDetails(adapter.context, true, post.getEncryptedCreatedUserId());
	}

}
