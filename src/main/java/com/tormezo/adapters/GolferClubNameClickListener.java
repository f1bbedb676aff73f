/*
 * Opens the club screen for the post's club id when the "@club" label on a golfer wall row is
 * tapped, using the adapter's context.
 */
package com.tormezo.adapters;

import android.view.View;

import com.tormezo.model.WallPost;
import com.tormezo.utils.GolfHelper;

class GolferClubNameClickListener implements View.OnClickListener {

	final GolferWallAdapter adapter;
	private final WallPost post;

	GolferClubNameClickListener(final GolferWallAdapter adapter, final WallPost post) {
		this.adapter = adapter;
		this.post = post;
	}

	@Override
	public void onClick(final View v) {
		GolfHelper.openClubActivity(adapter.context, post.getEncryptedClubId());
	}

}
