/*
 * AQuery bitmap callback for a gallery detail page: when the load completes, it puts the bitmap
 * into the view, hides the page's loading bar and makes the zoomable image visible.
 */
package com.tormezo.adapters;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.tormezo.utils.TouchImageView;

class DetailImageLoadListener extends com.androidquery.callback.BitmapAjaxCallback {
	
	final GalleryDetailPagerAdapter owner;
	private final  ProgressBar progressBar ;
	private final  TouchImageView imageView ;
	
	DetailImageLoadListener(GalleryDetailPagerAdapter owner,ProgressBar progressBar ,
			TouchImageView imageView){
		this.owner = owner;
		this.progressBar = progressBar;
		this.imageView = imageView;
	}
	
	@Override
	public void callback(String url, ImageView view, Bitmap bitmap,
			com.androidquery.callback.AjaxStatus status) {
		
		
		// The view AQuery passes in is the one GalleryDetailPagerAdapter bound with
		// id(imgDisplay).
		view.setImageBitmap(bitmap);
    	 progressBar.setVisibility(View.GONE);
   	     imageView.setVisibility(View.VISIBLE);
		
	}

}
