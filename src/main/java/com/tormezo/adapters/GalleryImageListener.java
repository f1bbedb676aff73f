/*
 * AQuery callback for a gallery page image: it puts the loaded bitmap into the view AQuery
 * targeted and makes the page's TouchImageView visible once loading finishes.
 */
package com.tormezo.adapters;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.androidquery.callback.AjaxStatus;
import com.androidquery.callback.BitmapAjaxCallback;
import com.tormezo.utils.TouchImageView;

class GalleryImageListener extends BitmapAjaxCallback{

	final GolferGalleryPagerAdapter adapter;
	private final TouchImageView imageView;

	GalleryImageListener(GolferGalleryPagerAdapter adapter,TouchImageView imageView) {
		this.adapter = adapter;
		this.imageView  = imageView;
	}
	
	@Override
	public void callback(String imageUri, ImageView imageView2,Bitmap loadedImage, AjaxStatus from) {
		imageView2.setImageBitmap(loadedImage);
		imageView.setVisibility(View.VISIBLE);
	}
	
}
