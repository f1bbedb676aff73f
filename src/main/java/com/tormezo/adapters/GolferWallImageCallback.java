/*
 * Completes a golfer wall row's image load: with a bitmap it hides the spinner and sets the image,
 * and with a null bitmap it keeps the spinner showing.
 */
package com.tormezo.adapters;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.androidquery.callback.AjaxStatus;
import com.androidquery.callback.BitmapAjaxCallback;

class GolferWallImageCallback extends BitmapAjaxCallback {

	private final ProgressBar progressBar;
	final GolferWallAdapter wallAdapter;

	GolferWallImageCallback(final GolferWallAdapter adapter, final ProgressBar progressBar) {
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
