/*
 * Finishes a wall row's image load: a loaded bitmap goes into the image view and hides the row's
 * spinner, while a null bitmap leaves the spinner visible and the view unchanged.
 */
package com.tormezo.adapters;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.androidquery.callback.AjaxStatus;
import com.androidquery.callback.BitmapAjaxCallback;

class FriendWallImageCallback extends BitmapAjaxCallback {

	private final ProgressBar progressBar;
	final FriendWallAdapter wallAdapter;

	FriendWallImageCallback(final FriendWallAdapter adapter, final ProgressBar progressBar) {
		this.wallAdapter = adapter;
		this.progressBar = progressBar;
	}

	@Override
	public void callback(String imageUri, ImageView view, Bitmap loadedBitmap, AjaxStatus status) {
		if (loadedBitmap != null) {
			progressBar.setVisibility(ProgressBar.GONE);
			view.setImageBitmap(loadedBitmap);
		} else {
			progressBar.setVisibility(ProgressBar.VISIBLE);
		}
	}

}
