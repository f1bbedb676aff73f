/*
 * Opens the image zoom screen with the first image name and base path that FriendWallAdapter
 * captured for a friend wall row; the name is null when the post has no images.
 */
package com.tormezo.adapters;

import android.view.View;

import com.tormezo.utils.GolfHelper;

class WallMediaClickListener implements View.OnClickListener {

	final FriendWallAdapter adapter;
	private final String imageName;
	private final String baseUrl;

	WallMediaClickListener(final FriendWallAdapter adapter, final String imageFileName, final String imageBasePath) {
		this.adapter = adapter;
		this.imageName = imageFileName;
		this.baseUrl = imageBasePath;
	}

	@Override
	public void onClick(final View v) {
		GolfHelper.openImageZoom(adapter.context, imageName, baseUrl);
	}

}
