/*
 * Bitmap callback for the club screen that puts each loaded bitmap straight into the target
 * ImageView; the URL, status and stored activity are not read.
 */
package com.tormezo.activities;

import android.graphics.Bitmap;
import android.widget.ImageView;

class ClubImageListener extends com.androidquery.callback.BitmapAjaxCallback {
    final ClubActivity activity;

    ClubImageListener(ClubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callback(final String imageUri, final ImageView view, final Bitmap loadedImage, final com.androidquery.callback.AjaxStatus loadedFrom) {
        // set the image bitmap
        view.setImageBitmap(loadedImage);
    }
}
