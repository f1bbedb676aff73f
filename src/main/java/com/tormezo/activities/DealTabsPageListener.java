/*
 * Switches the sliding menu's touch mode as the user changes deal tabs: the first tab gets mode 1
 * and every other tab mode 2.
 */
package com.tormezo.activities;

class DealTabsPageListener implements android.support.v4.view.ViewPager.OnPageChangeListener {

	final DealTabsActivity activity;

	DealTabsPageListener(DealTabsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int index) {
		if (index == 0)
			activity.getSlidingMenu().setTouchModeAbove(1);
		else
			activity.getSlidingMenu().setTouchModeAbove(2);
	}

	/**
	 * Scroll progress is ignored; only the settled page changes the touch mode.
	 */
	@Override
	public void onPageScrolled(int index, float offset, int offsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int index) {
	}
}
