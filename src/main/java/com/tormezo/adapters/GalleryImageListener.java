package com.tormezo.adapters;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.a.b.c_2;
import com.a.b.d;
import com.tormezo.utils.TouchImageView;

/**
 * Puts the loaded bitmap on the view passed in, then makes the TouchImageView captured at
 * construction visible.
 */
class GalleryImageListener extends d{

	final GalleryPagerAdapter2 adapter;
	private final TouchImageView imageView;

	GalleryImageListener(GalleryPagerAdapter2 adapter,TouchImageView imageView) {
		this.adapter = adapter;
		this.imageView  = imageView;
	}
	
	@Override
	public void a(String imageUri, ImageView imageView2,Bitmap loadedImage, c_2 from) {
		imageView2.setImageBitmap(loadedImage);
		imageView.setVisibility(View.VISIBLE);
	}
	
}
