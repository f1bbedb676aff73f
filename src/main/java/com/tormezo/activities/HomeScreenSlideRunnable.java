/*
 * Advances the banner pager one animated page and wraps nextBanner to 0 after the last banner:
 * with 3 banners it shows 0, 1, 2, 0.
 */
package com.tormezo.activities;

class HomeScreenSlideRunnable implements Runnable {

	final HomeScreenTemp activity;

	HomeScreenSlideRunnable(HomeScreenTemp activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.nextBanner == activity.banners.size()) {
			activity.nextBanner = 0;
		}
		activity.bannerPager.setCurrentItem(activity.nextBanner++, true);
	}
}
