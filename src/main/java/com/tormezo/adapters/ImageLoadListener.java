/*
 * Finishes a gallery page once its bitmap has loaded. The bitmap is set on the view the loader
 * reports, the page's progress bar is hidden, and the stored TouchImageView is made visible.
 */
package com.tormezo.adapters;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.tormezo.utils.TouchImageView;

class ImageLoadListener extends com.androidquery.callback.BitmapAjaxCallback {
    final GalleryPagerAdapter adapter;
    private final ProgressBar progressBar;
    private final TouchImageView imageView;

    ImageLoadListener(GalleryPagerAdapter adapter, ProgressBar progressBar, TouchImageView imageView) {
        this.adapter = adapter;
        this.progressBar = progressBar;
        this.imageView = imageView;
    }

    @Override
    public void callback(String url, ImageView view, Bitmap loaded, com.androidquery.callback.AjaxStatus status) {
        view.setImageBitmap(loaded);
        progressBar.setVisibility(View.GONE);
        // Visibility is switched on the TouchImageView given at construction, not on the
        // callback's view argument.
        imageView.setVisibility(View.VISIBLE);
    }

}
