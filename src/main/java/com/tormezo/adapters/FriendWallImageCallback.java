package com.tormezo.adapters;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.a.b.c_2;
import com.a.b.d;

/**
 * A non-null bitmap hides the row's progress bar and shows the image. A null bitmap makes the bar
 * visible.
 */
class FriendWallImageCallback extends d {

	private final ProgressBar progressBar;
	final FriendWallAdapter wallAdapter;

	FriendWallImageCallback(final FriendWallAdapter adapter, final ProgressBar progressBar) {
		this.wallAdapter = adapter;
		this.progressBar = progressBar;
	}

	@Override
	public void a(String imageUri, ImageView view, Bitmap loadedBitmap, c_2 status) {
		if (loadedBitmap != null) {
			progressBar.setVisibility(ProgressBar.GONE);
			view.setImageBitmap(loadedBitmap);
		} else {
			progressBar.setVisibility(ProgressBar.VISIBLE);
		}
	}

}
