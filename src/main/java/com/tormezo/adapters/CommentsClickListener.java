/*
 * Opens the comments screen for one wall post when its comment count is tapped, passing the post's
 * encrypted id, its row position and a fixed set of flags.
 */
package com.tormezo.adapters;

import android.view.View;

import com.tormezo.model.WallPost;
import com.tormezo.utils.GolfHelper;

class CommentsClickListener implements View.OnClickListener {
	
	final ClubWallAdapter owner;
	private final WallPost post;
	private final int position;
	
	CommentsClickListener(ClubWallAdapter owner, WallPost post, int pos){
		this.owner = owner;
		this.post= post;
		this.position = pos;
	}

	@Override
	public void onClick(View view) {
		
		GolfHelper.openGolferWallComment(owner.context, this.post.getEncryptedId(), position,false,false,true, false);
		
	}

}
