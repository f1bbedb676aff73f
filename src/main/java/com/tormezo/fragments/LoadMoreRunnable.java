/*
 * Delayed step that starts the next review fetch; it skips page 1 and clears pageLoaded first, so
 * repeated runs cannot overlap.
 */
package com.tormezo.fragments;

class LoadMoreRunnable implements Runnable {
	final UserReviewFragment fragment;

	LoadMoreRunnable(UserReviewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		if (fragment.pageNo != 1 && fragment.pageLoaded) {
			fragment.pageLoaded = false;
			new ReviewLoadTask(fragment).execute();
		}
	}
}
