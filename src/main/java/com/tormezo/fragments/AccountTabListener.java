/*
 * Restyles the account fragment's tab labels when its pager settles on a page, and sets the
 * fragment's sliding menu touch mode from whether the first page is showing. The listener reads
 * the fragment's tabViews, tabScroll and tabContainer directly, so those must be built before the
 * pager reports a selection.
 */
package com.tormezo.fragments;

import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.TypedValue;

import com.tormezo.utils.GolfHelper;

class AccountTabListener implements OnPageChangeListener {
	final AccountFragment accountFragment;

	AccountTabListener(AccountFragment accountFragment) {
		this.accountFragment = accountFragment;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// Each label is styled on every call, so exactly one ends up white, 18sp and bold while
		// the rest return to light grey, 14sp and normal.
		for (int i = 0; i < accountFragment.tabViews.length; i++) {
			if (i == position) {
				accountFragment.tabViews[i].setTextColor(Color.WHITE);
				accountFragment.tabViews[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
				accountFragment.tabViews[i].setTypeface(null, Typeface.BOLD);
				// This runs only for the selected index, so the scroll happens once per selection.
				GolfHelper.scrollToPosition(accountFragment.tabScroll, position, accountFragment, accountFragment.tabContainer);
			} else {
				accountFragment.tabViews[i].setTextColor(0xFFE0E0E0);
				accountFragment.tabViews[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
				accountFragment.tabViews[i].setTypeface(null, Typeface.NORMAL);
			}
		}
		// Page 0 sets touch mode 1 on the menu above; every other page sets mode 2.
		if (position == 0) {
			accountFragment.getSlidingMenu().setTouchModeAbove(1);
		} else {
			accountFragment.getSlidingMenu().setTouchModeAbove(2);
		}
	}
}
