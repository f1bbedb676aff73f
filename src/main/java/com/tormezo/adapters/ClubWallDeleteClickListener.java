/*
 * Delete button handler that records its row index in the adapter's position field, then opens the
 * confirmation dialog for the post's encrypted id.
 */
package com.tormezo.adapters;

import android.view.View;

import com.tormezo.model.WallPost;

class ClubWallDeleteClickListener implements View.OnClickListener {
	
	final ClubWallAdapter owner;
	private final int position;
	private final WallPost post;
	
	ClubWallDeleteClickListener(ClubWallAdapter owner, int position,WallPost post){
		this.owner = owner;
		this.position=position;
		this.post=post;
	}
	
	@Override
	public void onClick(View view) {
		// Must precede confirmDelete, since DeleteClubWallPostTask removes whatever index position
		// holds when it finishes.
		owner.position = position;
		
		owner.confirmDelete(post.getEncryptedId());
		
	}

}
