package com.tormezo.adapters;

import android.support.v4.app.Fragment;

import java.util.List;

/**
 * Pager over a fixed list of fragments. The list reference is kept as given, so the pager shows
 * later edits to that list.
 */
public class FragmentListPagerAdapter extends android.support.v4.app.w {
	private List<Fragment> fragments;
	
	public FragmentListPagerAdapter(android.support.v4.app.o fm, List<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment a(int position) {
				// A position outside the list throws.
				return this.fragments.get(position);
	}

	@Override
	public int b() {
		return this.fragments.size();
	}

}
