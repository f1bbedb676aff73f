/*
 * Click handler bound to one image's name and path; it opens ImageZoomActivity with them as the
 * "imageName" and "imagePath" extras.
 */
package com.tormezo.activities;

import android.content.Intent;
import android.view.View;

class ImageClickListener implements View.OnClickListener {
	final MyFriendDetailsActivity activity;
	private final String imageName;
	private final String imagePath;
	
	ImageClickListener(MyFriendDetailsActivity activity, String imageName, String imagePath) {
		this.activity = activity;
		this.imageName = imageName;
		this.imagePath = imagePath;
	}
	
	@Override
	public void onClick(View arg0) {
		Intent intent = new Intent(activity.context, ImageZoomActivity.class);
		intent.putExtra("imageName", imageName);
		intent.putExtra("imagePath", imagePath);
		activity.startActivity(intent);
	}
}
