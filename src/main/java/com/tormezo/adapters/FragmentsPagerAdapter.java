package com.tormezo.adapters;

import android.support.v4.app.Fragment;

import java.util.List;

/**
 * Pages come straight from the given list, which is kept, not copied. getItem needs a position
 * within the list, and getCount returns its size.
 */
public class FragmentsPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
    private List<Fragment> fragments;

    public FragmentsPagerAdapter(android.support.v4.app.FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments=fragments;
    }

    @Override public Fragment getItem(int position) {
        return this.fragments.get(position);
    }

    @Override public int getCount() {
        return this.fragments.size();
    }
}
