/*
 * When a gallery page is tapped, shows a progress dialog stored on the adapter and starts
 * LoadGalleriesTask with the photo's encrypted user id and encrypted id; the task dismisses the
 * dialog.
 */
package com.tormezo.adapters;

import android.app.ProgressDialog;
import android.view.View;

import com.tormezo.R;
import com.tormezo.model.Gallery;

class GalleryItemClickListener implements View.OnClickListener{

	final GolferGalleryPagerAdapter adapter;
	private final Gallery photo;

	GalleryItemClickListener(GolferGalleryPagerAdapter adapter,Gallery photo) {
		this.adapter = adapter;
		this.photo = photo;
	}
	
	@Override
	public void onClick(View view) {
		adapter.progressDialog = ProgressDialog.show(adapter.context, "",adapter.context.getString(R.string.general_loading));
		new LoadGalleriesTask(adapter).execute(photo.getEncryptedUserId(),photo.getEncryptedId());
	}

}
