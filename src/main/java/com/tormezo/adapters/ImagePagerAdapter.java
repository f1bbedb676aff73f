/*
 * Pages through image names, loading each from baseUrl with the PREFIX_600 or PREFIX_220 prefix
 * depending on largeImages, and shows default_clubimage_cn when a load fails. For pages that have
 * an image, it attaches ImageZoomTouchListener to the picture and ScrollLockTouchListener to the
 * surrounding ScrollView.
 */
package com.tormezo.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.tormezo.R;
import com.tormezo.model2.ImagePrefix;
import com.tormezo.utils.GolfHelper;
import com.tormezo.utils.TouchImageView;

import java.util.LinkedList;

@SuppressLint("ClickableViewAccessibility")
public class ImagePagerAdapter extends PagerAdapter {
	private LinkedList<String> images;
	private Activity activity;
	private LayoutInflater inflater;
	private String baseUrl;
	 /**
	  * Shared by all pages; each page with an image sets a new ScrollLockTouchListener on it.
	  */
	 ScrollView scrollView;
	 /**
	  * The application context passed separately from the activity; ImageZoomTouchListener reads
	  * it.
	  */
	 Context context;
	private boolean largeImages;
	
	public ImagePagerAdapter(Context context, LinkedList<String> images, String baseUrl, Context appContext, ScrollView _scrollView, boolean loadLargeImages){
		// The first context must be an Activity, since it is cast here for inflation.
		activity = (Activity)context;
		this.images = images;
		this.context = appContext;
		this.baseUrl = baseUrl;
		this.scrollView = _scrollView;
		this.largeImages = loadLargeImages;
	}

	@Override
	public int getCount() {
		return images.size();
	}
	
	@Override
    public boolean isViewFromObject(View viewPassed, Object object) {
        return viewPassed == ((RelativeLayout) object);
    }
	
	@Override
    public Object instantiateItem(ViewGroup container, int position) {
        inflater = (LayoutInflater) activity
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View viewLayout = inflater.inflate(R.layout.galleryimagefrm, container, false);
         
        final TouchImageView imgDisplay = (TouchImageView) viewLayout.findViewById(R.id.imgDisplay);
        imgDisplay.setScaleType(ImageView.ScaleType.CENTER_INSIDE);  
        
        String imageName = images.get(position);
        
        // A null name or the string "null" leaves the page empty, with no load and no listeners,
        // but the page is still added.
        if(imageName!=null && !imageName.equals("null")){
        		String urlPrefix;
        		if(largeImages){
        			urlPrefix = ImagePrefix.PREFIX_600.getPrefix();
        		}else{
        			urlPrefix = ImagePrefix.PREFIX_220.getPrefix();
        		}
        	    // With baseUrl b, the chosen prefix p and an encoded name n, the URL is b/pn.
        	    String imgUrl = baseUrl+"/"+ urlPrefix+GolfHelper.urlEncode(imageName);
        	    com.androidquery.AQuery imageLoader = new com.androidquery.AQuery(imgDisplay);
        	    imageLoader.hardwareAccelerated11();
        	    // Memory cache off, file cache on, no target width, and default_clubimage_cn as
        	    // the fallback.
        	    imageLoader.id(imgDisplay).image(imgUrl, false, false, 0, R.drawable.default_clubimage_cn);
		       
			    imgDisplay.setOnTouchListener(new ImageZoomTouchListener(this,imgDisplay));
			    scrollView.setOnTouchListener(new ScrollLockTouchListener(this));
        }
        ((ViewPager) container).addView(viewLayout);
        return viewLayout;
    }
	
	@Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((RelativeLayout) object);
    }
}
