package com.tormezo.activities;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Sets the loaded bitmap on the target view and ignores the other arguments.
 */
class ClubImageListener extends com.a.b.d {
    final ClubActivity activity;

    ClubImageListener(ClubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(final String imageUri, final ImageView view, final Bitmap loadedImage, final com.a.b.c_2 loadedFrom) {
        // set the image bitmap
        view.setImageBitmap(loadedImage);
    }
}
