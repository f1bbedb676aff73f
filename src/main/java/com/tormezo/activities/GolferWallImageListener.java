/*
 * Image-load callback that re-enables posting, then writes the bitmap as a JPEG to image.jpg on
 * external storage. It records that path as the image to post and shows it through loadImage.
 */
package com.tormezo.activities;

import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

class GolferWallImageListener extends com.androidquery.callback.BitmapAjaxCallback {

	final GolferWallPostActivity activity;

	GolferWallImageListener(GolferWallPostActivity activity) {
		this.activity = activity;
	}

	@Override
	public void callback(String url, ImageView imageView, Bitmap bitmap, com.androidquery.callback.AjaxStatus status) {

		// Cleared first, so posting is allowed again whether or not an image arrived.
		activity.isImageLoading = false;
		activity.postButton.setEnabled(true);
		System.out.println("url = " + url);
		// With no bitmap the spinner is hidden and the previous imagePath is kept.
		if (bitmap == null) {
			activity.imageProgressBar.setVisibility(View.GONE);
			return;
		}
		// The same file name is reused on every load, so the previous image is deleted before the
		// new one is written.
		File file = new File(Environment.getExternalStorageDirectory(), "image.jpg");
		System.out.println("file.exists() = " + file.exists());
		if (file.exists()) {
			file.delete();
		}
		FileOutputStream out;
		try {
			out = new FileOutputStream(file);
			// Quality is 75 of 100. imagePath changes only when compression succeeds; otherwise
			// loadImage gets the earlier path.
			boolean compressed = bitmap.compress(Bitmap.CompressFormat.JPEG, 75, out);
			if (compressed) {
				activity.imagePath = file.getPath();
				System.out.println("get path = " + activity.imagePath);
			}
			out.flush();
			out.close();

			activity.loadImage(activity.imagePath, imageView);
			activity.imageProgressBar.setVisibility(View.GONE);

		} catch (FileNotFoundException e) {
			e.printStackTrace();
			activity.imageProgressBar.setVisibility(View.GONE);
		} catch (IOException e) {
			e.printStackTrace();
			activity.imageProgressBar.setVisibility(View.GONE);
		}
	}
}
