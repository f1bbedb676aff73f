/*
 * Touch listener that calls ImageZoomSetup.setupImageZoom on a pager image for every touch event,
 * using the adapter's context.
 */
package com.tormezo.adapters;

import android.view.MotionEvent;
import android.view.View;

import com.tormezo.utils.ImageZoomSetup;
import com.tormezo.utils.TouchImageView;

class ImageZoomTouchListener implements View.OnTouchListener {
	
	final ImagePagerAdapter owner;
	private final TouchImageView imageView;
	
	ImageZoomTouchListener(ImagePagerAdapter owner, TouchImageView imageView){
		this.owner = owner;
		this.imageView = imageView;
	}
	
	 @Override
	    public boolean onTouch(View v, MotionEvent event) {
		 ImageZoomSetup.setupImageZoom(owner.context, imageView, true);
	        // Returning false leaves the event unconsumed, so the view's own touch handling still
	        // runs.
	        return false;
	    }

}
