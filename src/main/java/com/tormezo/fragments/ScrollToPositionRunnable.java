/*
 * Scrolls the scorecard fragment's putts strip smoothly to an x offset that LayoutUtils computes
 * for the stored position; y stays 0.
 */
package com.tormezo.fragments;

import com.tormezo.model.LayoutUtils;

class ScrollToPositionRunnable implements Runnable {
	final ScorecardFragment fragment;
	private final int position;

	ScrollToPositionRunnable(ScorecardFragment fragment, int position) {
		this.fragment = fragment;
		this.position = position;
	}

	@Override
	public void run() {
		int offset = LayoutUtils.getCenteredOffset(position, fragment.puttsLayout, fragment.getActivity());
		fragment.puttsScroll.smoothScrollTo(offset, 0);
	}
}
