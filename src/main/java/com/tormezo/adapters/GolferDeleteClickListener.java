/*
 * Saves the row index on the golfer wall adapter before the confirm dialog opens, so a successful
 * delete later removes that index.
 */
package com.tormezo.adapters;

import android.view.View;

import com.tormezo.model.WallPost;

class GolferDeleteClickListener implements View.OnClickListener {

	final GolferWallAdapter adapter;
	private final int position;
	private final WallPost post;

	GolferDeleteClickListener(final GolferWallAdapter adapter, int position, WallPost post) {
		this.adapter = adapter;
		this.position = position;
		this.post = post;
	}

	@Override
	public void onClick(final View v) {
		adapter.selectedPosition = position;
		adapter.confirmDelete(post.getEncryptedId());
	}
}
