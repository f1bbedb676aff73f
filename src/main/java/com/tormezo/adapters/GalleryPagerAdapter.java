/*
 * Pages through a club's gallery images, one TouchImageView per page with a caption and a loading
 * bar. getCount stores the size in pageCount, and the ViewPager calls it before creating pages, so
 * the caption built in instantiateItem has the current total. Each page's root layout is the
 * object ViewPager tracks; destroyItem and isViewFromObject cast it to RelativeLayout, so the
 * layout's root must be one.
 */
package com.tormezo.adapters;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.tormezo.R;
import com.tormezo.model2.ImagePrefix;
import com.tormezo.model.ClubGallery;
import com.tormezo.utils.GolfHelper;
import com.tormezo.utils.TouchImageView;

import java.util.List;

public class GalleryPagerAdapter extends PagerAdapter {

	Context context;
	private Activity activity;
	private List<ClubGallery> galleries;
	private LayoutInflater inflater;
	private int pageCount;
	ProgressDialog progressDialog;

	public GalleryPagerAdapter(final Activity activity, final List<ClubGallery> galleries, final Context context) {

		this.activity = activity;
		this.galleries = galleries;
		this.context = context;
	}

	@Override
	public Object instantiateItem(final ViewGroup container, final int position) {
		// Inflated without attaching; the page is added to the container by hand below.
		inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		View viewLayout = inflater.inflate(R.layout.galleryimagefrm, container, false);

		TouchImageView imgPicture = (TouchImageView) viewLayout.findViewById(R.id.imgDisplay);
		TextView txtCurrentPostion = (TextView) viewLayout.findViewById(R.id.currentPostionTV);
		ProgressBar loadingBar = (ProgressBar) viewLayout.findViewById(R.id.loadingBar);

		ClubGallery clubGallery = galleries.get(position);

		int currentPage = position + 1;

		// The singular label is used for exactly one page; position 1 of 3 reads "2 of 3" followed
		// by the plural string.
		String item = pageCount == 1 ? context.getString(R.string.gallery) : context.getString(R.string.galleries);

		txtCurrentPostion.setText(String.valueOf(currentPage) + " of " + pageCount + " " + item);

		// Uses the 600 prefix and URL-encodes the file name; both caches are off in the load
		// below.
		String imageUrl = clubGallery.getImagePath() + "/"
				+ ImagePrefix.PREFIX_600.getPrefix() + GolfHelper.urlEncode(clubGallery.getGalleryImage());

		AQuery imageHelper = new AQuery(imgPicture);
		imageHelper.hardwareAccelerated11();
		imageHelper.id(imgPicture).image(imageUrl, false, false, 0, 0, new ImageLoadListener(this, loadingBar, imgPicture));

		// A tap on the image hands this page's gallery entry to LoadDataClickListener.
		imgPicture.setOnClickListener(new LoadDataClickListener(this, clubGallery));

		((ViewPager) container).addView(viewLayout);

		return viewLayout;
	}

	@Override
	public void destroyItem(final ViewGroup container, final int position, final Object object) {
		((ViewPager) container).removeView((RelativeLayout) object);

	}

	@Override
	public boolean isViewFromObject(final View view, final Object object) {
		return view == ((RelativeLayout) object);
	}

	@Override
	public int getCount() {
		this.pageCount = galleries.size();
		return this.pageCount;
	}

}
