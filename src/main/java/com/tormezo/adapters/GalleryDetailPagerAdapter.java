/*
 * Pages through a list of GalleryImage items, inflating gallerydetailsfrm for each page with a
 * zoomable large image, its description and an "N of M" counter. Images load through AQuery with a
 * DetailImageLoadListener, which swaps the loading bar for the image, and touches on the image go
 * to ZoomTouchListener. getCount stores the list size in count, which instantiateItem uses for
 * both counters.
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tormezo.R;
import com.tormezo.model.GalleryImage;
import com.tormezo.utils.TouchImageView;

import java.util.List;

@SuppressLint("ClickableViewAccessibility")
public class GalleryDetailPagerAdapter extends PagerAdapter {
    private List<GalleryImage> galleries;
    private  Activity activity;
    private  LayoutInflater inflater;
    /**
     * Overwritten by each instantiateItem call, so they refer to the last page created, not
     * necessarily the visible one.
     */
    private  TextView descriptionTV,countTV,positionTV;
    /**
     * Set by getCount; ViewPager reads the count before creating pages, so it holds the list size
     * when instantiateItem runs.
     */
    private int count;
      Context context;
    
    
    public GalleryDetailPagerAdapter(Activity activity, List<GalleryImage> galleries,Context context) {
        this.activity = activity;
        this.galleries = galleries;
        this.context=context;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        inflater = (LayoutInflater) activity
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
       
        View viewLayout = inflater.inflate(R.layout.gallerydetailsfrm, container,
                false);
         
        TouchImageView imgDisplay = (TouchImageView) viewLayout.findViewById(R.id.imgDisplay);
        descriptionTV = (TextView) viewLayout.findViewById(R.id.descptionTV);
        countTV = (TextView) viewLayout.findViewById(R.id.countGalleryTV);
        positionTV = (TextView) viewLayout.findViewById(R.id.currentPostionTV);
        
        final ProgressBar loadingBar  = (ProgressBar)viewLayout.findViewById(R.id.loadingBar);
          
        GalleryImage gallery = galleries.get(position);
        
        // The string "null" marks a missing description and hides its view.
        if(gallery.getDescription().equals("null")){
        	descriptionTV.setVisibility(View.GONE);
        }
        else{
        	 descriptionTV.setText(gallery.getDescription());
        }
        
       
       
        // With 5 images this shows "5" followed by the Images string, and page index 2 shows "3 of
        // 5".
        countTV.setText(String.valueOf(Integer.toString(count))+" "+context.getString(R.string.Images));
        positionTV.setText(String.valueOf(position+1)+" of "+count);
      
        
        String imageUrl=gallery.getLargeImagePath();
    
     
        com.androidquery.AQuery imageLoader = new com.androidquery.AQuery(imgDisplay);
        imageLoader.hardwareAccelerated11();

      DetailImageLoadListener  listener = new  DetailImageLoadListener(this,loadingBar,imgDisplay);
		        
			// Loads with memory and file caching off, no target width and no fallback image; the
			// listener reveals the image when the load ends.
			imageLoader.id(imgDisplay).image(imageUrl, false, false, 0, 0, listener);
	        
	    imgDisplay.setOnTouchListener(new ZoomTouchListener(this,imgDisplay));
       

        ((ViewPager) container).addView(viewLayout);

        return viewLayout;
    }

    /**
     * The root of gallerydetailsfrm must be a RelativeLayout, as this method and isViewFromObject
     * cast to it.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((RelativeLayout) object);

    }

    @Override
    public int getCount() {
    	count = galleries.size();
        return count;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((RelativeLayout) object);
    }

}
