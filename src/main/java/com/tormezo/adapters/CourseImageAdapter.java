/*
 * Supplies one image cell per course feature for a grid, showing each feature's icon resource.
 * Cells reuse the ImageView the grid passes back when it has one, and otherwise create a new one
 * at wrap-content size, so the cell count and icons follow the array given at construction.
 */
package com.tormezo.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.tormezo.model2.CourseFeature;

public class CourseImageAdapter extends BaseAdapter {
     private Context context;
     /**
      * Held as given; getCount and getView index straight into it, so any position must be below
      * its length.
      */
     private CourseFeature[] images;
     final TeeTimeListAdapter adapter;
    
     public CourseImageAdapter(TeeTimeListAdapter adapter, Context context, CourseFeature[] images) {
		 super();		
		 this.adapter = adapter;
         this.context = context;
         this.images = images;
	      }
     @Override
     public int getCount() {
         return images.length;
     }
     @Override
     public Object getItem(int position) {
         return null;
     }
     @Override
     public long getItemId(int position) {
         return 0;
     }
     @Override
     public View getView(int position, View convertView, ViewGroup parent) {
         ImageView imageView = null;
         if (convertView == null) {
             imageView = new ImageView(context);
             imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.WRAP_CONTENT));
         } else {
             imageView = (ImageView) convertView;
         }
         imageView.setImageResource(images[position].getIconRes());
         return imageView;
     }
}
