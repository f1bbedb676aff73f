package com.tormezo.activities;

import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Load callback for a profile picture picked from the web: the image is saved to a file and
 * uploaded like a picture picked on the device.
 */
class ProfileImageLoadListener extends com.androidquery.callback.BitmapAjaxCallback {
	final ProfileEditActivity activity;

	ProfileImageLoadListener(ProfileEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void callback(String url, ImageView imageView, Bitmap bitmap, com.androidquery.callback.AjaxStatus status) {
		if (bitmap == null) {
			activity.imageLoadingProgressBar.setVisibility(View.GONE);
			return;
		}
		File file = new File(Environment.getExternalStorageDirectory(), "image.jpg");
		try {
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 75, out);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
			activity.imageLoadingProgressBar.setVisibility(View.GONE);
			return;
		}
		imageView.setImageBitmap(bitmap);
		activity.imagePath = file.getPath();
		activity.profileImage.setEnabled(false);
		new UploadProfileImageTask(activity).execute();
	}
}
