/*
 * Dialog without a title bar that pages through gallery images. onCreate inflates the popup
 * layout, sizes its container through LayoutUtils and attaches a GalleryDetailPagerAdapter built
 * from the item list. The context passed in must be an Activity, because it is cast to one for the
 * adapter.
 */
package com.tormezo.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Window;
import android.widget.LinearLayout;

import com.tormezo.R;
import com.tormezo.adapters.GalleryDetailPagerAdapter;
import com.tormezo.model.GalleryImage;
import com.tormezo.model.LayoutUtils;

import java.util.List;

public class GalleryDialog extends Dialog {

	private Context context;
	/**
	 * Held by reference and handed to the adapter as the same list.
	 */
	private List<GalleryImage> items;
	private LinearLayout layout;
	private ViewPager pager;
	private GalleryDetailPagerAdapter adapter;

	public GalleryDialog(Context context, List<GalleryImage> items) {
		super(context, R.style.GSDialogTheme);

		this.context = context;
		this.items = items;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature must be called before setContentView, or Android throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.gallery_popup);

		initializeElements();

	}

	private void initializeElements() {
		layout = (LinearLayout) findViewById(R.id.galleryPopupLinearlayut);
		LayoutUtils.setFrameLayoutSize(context, layout);

		pager = (ViewPager) findViewById(R.id.pagerGalleryDetails);
		adapter = new GalleryDetailPagerAdapter((Activity) context, items, context);
		pager.setAdapter(adapter);
	}
}
