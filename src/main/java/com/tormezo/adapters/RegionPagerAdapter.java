/*
 * Pages through a list of fragments: page n is the list's nth fragment, and the page count is the
 * list size. The list is kept by reference, not copied.
 */
package com.tormezo.adapters;

import android.support.v4.app.Fragment;

import java.util.List;

public class RegionPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
    private List<Fragment> fragments;

    public RegionPagerAdapter(android.support.v4.app.FragmentManager fm, List<Fragment> fragments) {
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
