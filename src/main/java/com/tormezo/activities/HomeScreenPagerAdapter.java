/*
 * Supplies the home screen banner pages. Each page is a centred LinearLayout holding one Partner
 * image, loaded by AQuery with a default club image as fallback; tapping the image opens the
 * partner's link. The page count is the photo list's size, and a destroyed page is removed from
 * the pager.
 */
package com.tormezo.activities;

import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tormezo.R;
import com.tormezo.model.Partner;

import java.util.ArrayList;

class HomeScreenPagerAdapter extends android.support.v4.view.PagerAdapter {

	final HomeScreenTemp activity;

	/**
	 * Set from a raw ArrayList, so a non-Partner element fails only when read in instantiateItem,
	 * where the catch below handles it.
	 */
	private ArrayList<Partner> photos;

	public HomeScreenPagerAdapter(HomeScreenTemp activity, ArrayList images) {
		this.activity = activity;
		this.photos = images;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public void startUpdate(View container) {
	}

	@Override
	public Object instantiateItem(View container, int position) {

		try {
			LinearLayout imageView = new LinearLayout(container.getContext());
			imageView.setGravity(Gravity.CENTER);

			// An empty list adds nothing; getCount is then 0, so the pager requests no pages.
			if (photos.size() > 0) {
				final Partner photo = photos.get(position);

				ImageView imageads = new ImageView(container.getContext());
				imageads.setScaleType(ImageView.ScaleType.CENTER_CROP);
				com.androidquery.AQuery loader = new com.androidquery.AQuery(imageads);
				String path = photo.getImagePath() + "/" + photo.getImage();

				// The two true flags enable AQuery's memory and file caches. Width 0 means no
				// downsampling, and the drawable is the fallback if loading fails.
				loader.id(imageads).image(path, true, true, 0, R.drawable.default_clubimage_cn);

				imageView.addView(imageads);
				imageads.setOnClickListener(new HomeScreenBannerClickListener(this, photo));

				((ViewPager) container).addView(imageView, 0);
			}

			// The layout itself is the page key, matching the identity check in isViewFromObject.
			return imageView;
		} catch (Exception e) {
			// On error a fresh empty layout is returned without being added to the container.
			System.out.println("error:" + e.toString());
			return new LinearLayout(container.getContext());
		}
	}

	@Override
	public void finishUpdate(View container) {
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == ((View) object);
	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public int getCount() {
		return photos.size();
	}
}
