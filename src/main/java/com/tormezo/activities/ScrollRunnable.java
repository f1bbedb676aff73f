/*
 * Scrolls the friend-details scroll view 20 pixels further down from its current position, keeping
 * x at 0.
 */
package com.tormezo.activities;

class ScrollRunnable implements Runnable {
	final MyFriendDetailsActivity activity;
	
	ScrollRunnable(MyFriendDetailsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		int scrollY = activity.scrollView.getScrollY();
		activity.scrollView.scrollTo(0, scrollY + 20);
	}
}
