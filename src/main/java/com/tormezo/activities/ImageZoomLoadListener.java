/*
 * AQuery bitmap callback for ImageZoomActivity: it puts the loaded bitmap into the target view and
 * hides the activity's progress bar, whatever the AjaxStatus reports.
 */
package com.tormezo.activities;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

class ImageZoomLoadListener extends com.androidquery.callback.BitmapAjaxCallback {
	final ImageZoomActivity activity;
	
	ImageZoomLoadListener(ImageZoomActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void callback(String pathName, ImageView imgView,
			Bitmap bitmap, com.androidquery.callback.AjaxStatus status) {
		// Set the bitmap to the image view and stop the progress-dialog
		imgView.setImageBitmap(bitmap);
		activity.progressBar.setVisibility(View.GONE);
	}
}
