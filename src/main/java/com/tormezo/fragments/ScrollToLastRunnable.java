/*
 * Selects the last row of the swing list when run from the list's queue; an empty adapter gives
 * index -1.
 */
package com.tormezo.fragments;

import com.tormezo.adapters.SwingListAdapter;

class ScrollToLastRunnable implements Runnable {
	final ScorecardSwingFragment fragment;
	private final SwingListAdapter adapter;

	ScrollToLastRunnable(ScorecardSwingFragment fragment, SwingListAdapter adapter) {
		this.fragment = fragment;
		this.adapter = adapter;
	}

	@Override
	public void run() {
		fragment.listView.setSelection(adapter.getCount() - 1);
	}
}
