/*
 * Receives the result of an AQuery bitmap load for a wall post image. A loaded bitmap hides the
 * row's progress bar and is set on the view by this override, while a null bitmap keeps the
 * progress bar showing.
 */
package com.tormezo.adapters;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

class WallImageLoadListener extends com.androidquery.callback.BitmapAjaxCallback {
     final WallPostAdapter adapter;
     private final ProgressBar pb;

     WallImageLoadListener(WallPostAdapter adapter, ProgressBar pb){
       this.adapter = adapter;
       this.pb = pb;
           }

	@Override
	public void callback(String imageUri, ImageView view,
			Bitmap loadedBitmap, com.androidquery.callback.AjaxStatus status) {
		  if (loadedBitmap != null) {
	      	  pb.setVisibility(View.GONE);
	          view.setImageBitmap(loadedBitmap);
	      } else {
	      	pb.setVisibility(View.VISIBLE);
	      }
	}
}
