/*
 * Pages through a golfer's photos in a ViewPager. Each page holds a zoomable image, a position
 * caption and a tap handler that loads the photo's gallery into a dialog. Images load through
 * AQuery and become visible through GalleryImageListener. The context and progressDialog fields
 * are shared with the click listener and LoadGalleriesTask, which set and dismiss the dialog.
 */
package com.tormezo.adapters;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.tormezo.R;
import com.tormezo.model2.ImagePrefix;
import com.tormezo.model.Gallery;
import com.tormezo.utils.GolfHelper;
import com.tormezo.utils.TouchImageView;

import java.util.List;

public class GolferGalleryPagerAdapter extends PagerAdapter {

	private Activity activity;
	private List<Gallery> galleries;
	private LayoutInflater inflater;
	/**
	 * Set by getCount, which ViewPager calls before it creates pages; instantiateItem reads it for
	 * the caption.
	 */
	private int photoCount;
	Context context;
	ProgressDialog progressDialog;

	public GolferGalleryPagerAdapter(Activity activity,List<Gallery> galleries,Context context) {
		this.activity = activity;
		this.galleries = galleries;
		this.context = context;
	}

	@Override
	public int getCount() {
		photoCount = galleries.size();
		return photoCount;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The root of galleryimagefrm must be a RelativeLayout, since page objects are cast to it
		// here and in destroyItem.
		return view == ((RelativeLayout) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View viewLayout = inflater.inflate(R.layout.galleryimagefrm, container,false);

		TouchImageView imgDisplay = (TouchImageView) viewLayout.findViewById(R.id.imgDisplay);
		TextView currentPosition = (TextView) viewLayout.findViewById(R.id.currentPostionTV);
		currentPosition.setTextColor(Color.BLACK);
		
		Gallery photo = galleries.get(position);
		
		int pos = position+1;
		// For example, position 0 of 3 photos reads "1 of 3 " followed by the plural string; the
		// singular string is used only when there is exactly one photo.
		String galleryText = photoCount == 1?context.getString(R.string.gallery):context.getString(R.string.galleries);
		currentPosition.setText(pos +" of "+photoCount+" "+galleryText);
		
		String url = photo.getImagePath()+"/"+ImagePrefix.PREFIX_600.getPrefix()+GolfHelper.urlEncode(photo.getGalleryImage());
		
		System.out.println("myFrndGallery url = "+url);
		
		AQuery h = new AQuery(imgDisplay);
		h.hardwareAccelerated11();
		// No memory or file caching and no fallback image; the callback reveals the image view
		// once the bitmap arrives.
		h.id(imgDisplay).image(url,false,false,0,0 , new GalleryImageListener(this,imgDisplay));
		imgDisplay.setOnClickListener(new GalleryItemClickListener(this,photo));
		((ViewPager) container).addView(viewLayout);
		return viewLayout;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((RelativeLayout) object);
	}

}
