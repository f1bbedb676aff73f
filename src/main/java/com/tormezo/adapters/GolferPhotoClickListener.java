/*
 * Opens the friend details screen for a wall post's author when the profile photo is tapped, with
 * the same arguments as the name handler.
 */
package com.tormezo.adapters;

import android.view.View;

import com.tormezo.model.WallPost;
import com.tormezo.utils.GolfHelper;

class GolferPhotoClickListener implements View.OnClickListener {
	
	final ClubWallAdapter owner;
	private final WallPost post;
	
	GolferPhotoClickListener(ClubWallAdapter owner, WallPost post){
		this.owner = owner;
		this.post = post;
	}
	
	@Override
	public void onClick(View view) {
		GolfHelper.openMyFriendDetails(owner.context, true,post.getEncryptedCreatedUserId());
		
	}

}
