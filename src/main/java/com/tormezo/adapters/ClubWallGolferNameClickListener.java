/*
 * Opens the friend details screen for a wall post's author when the name is tapped, passing true
 * and the post's encrypted creator id.
 */
package com.tormezo.adapters;

import android.view.View;

import com.tormezo.model.WallPost;
import com.tormezo.utils.GolfHelper;

class ClubWallGolferNameClickListener implements View.OnClickListener {
	
	final ClubWallAdapter owner;
	private final WallPost post;
	
	ClubWallGolferNameClickListener(ClubWallAdapter owner, WallPost post){
		this.owner = owner;
		this.post = post;
	}
	
	@Override
	public void onClick(View v) {
		
		GolfHelper.openMyFriendDetails(owner.context, true,post.getEncryptedCreatedUserId());
	}

}
