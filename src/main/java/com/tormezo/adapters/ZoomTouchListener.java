/*
 * Gallery detail counterpart of ImageZoomTouchListener: on each touch it calls
 * ImageZoomSetup.setupImageZoom for the page image and returns false so the image's own touch
 * handling continues.
 */
package com.tormezo.adapters;

import android.view.MotionEvent;
import android.view.View;

import com.tormezo.utils.ImageZoomSetup;
import com.tormezo.utils.TouchImageView;

class ZoomTouchListener implements View.OnTouchListener {
	
	final GalleryDetailPagerAdapter owner;
	private final TouchImageView imageView;
	
	ZoomTouchListener(GalleryDetailPagerAdapter owner, TouchImageView imageView){
		this.owner = owner;
		this.imageView = imageView;
	}
	
	 @Override
	    public boolean onTouch(View v, MotionEvent event) {
		
		
		 ImageZoomSetup.setupImageZoom(owner.context, imageView, true);
	
	        return false;
	    }
	


}
