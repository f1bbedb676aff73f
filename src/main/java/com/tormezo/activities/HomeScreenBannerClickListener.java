/*
 * Opens the banner partner's link in an app that can view it when the banner image is tapped.
 */
package com.tormezo.activities;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.tormezo.model.Partner;

class HomeScreenBannerClickListener implements View.OnClickListener {

	private final Partner photo;
	final HomeScreenPagerAdapter adapter;

	HomeScreenBannerClickListener(HomeScreenPagerAdapter adapter, Partner photo) {
		this.adapter = adapter;
		this.photo = photo;
	}

	@Override
	public void onClick(View v) {

		try {
			String link = photo.getLink();
			System.out.println("link = " + link);
			// Null or blank links do nothing.
			if (null != link && !link.trim().equals("")) {

				if (!link.contains("http://") && !link.contains("https://")) {
					link = "http://" + link;
				}

				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(link.trim()));
				adapter.activity.startActivity(intent);
			}
		} catch (Exception e) {
			System.out.println("i need to fixed for url = " + e.toString());
		}
	}
}
