/*
 * Backs a view pager with a fixed list of fragments, where the page index maps directly to the
 * list index; the list is kept by reference, not copied.
 */
package com.tormezo.adapters;

import android.support.v4.app.Fragment;

import java.util.List;

public class FragmentListPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
	private List<Fragment> fragments;
	
	public FragmentListPagerAdapter(android.support.v4.app.FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
				return this.fragments.get(position);
	}

	@Override
	public int getCount() {
		return this.fragments.size();
	}

}
