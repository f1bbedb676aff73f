package com.tormezo.utils;

import android.content.Context;
import android.widget.ImageView;

public class ImageZoomSetup {

	/**
	 * Lets the image zoom. A TouchImageView zooms by itself; in a pager (inPager) its parent may take the
	 * swipe only while the image is not zoomed. A plain ImageView is given the same pinch zoom and drag.
	 */
	public static void setupImageZoom(Context context, ImageView view, boolean inPager) {
		if (!(view instanceof TouchImageView))
			view.setOnTouchListener(new TouchImageView.Zoom(context, view));
		else if (inPager && view.getParent() != null)
			view.getParent().requestDisallowInterceptTouchEvent(((TouchImageView) view).isZoomed());
	}
}
