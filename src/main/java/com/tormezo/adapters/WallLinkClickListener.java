/*
 * Opens the image zoom screen for a wall post's first image name and image path when its photo is
 * tapped; the name is null for posts without images, whose photo view is hidden.
 */
package com.tormezo.adapters;

import android.view.View;

import com.tormezo.utils.GolfHelper;

class WallLinkClickListener implements View.OnClickListener {
	
	final ClubWallAdapter owner;
	private final String imageName;
	private final String baseUrl;
	
	WallLinkClickListener(ClubWallAdapter owner, String imageName, String baseUrl){
		this.owner = owner;
		this.imageName=imageName;
		this.baseUrl = baseUrl;
	}
	
	
	@Override
	public void onClick(View v) {
		
		GolfHelper.openImageZoom(owner.context,imageName, baseUrl);
	}

}
