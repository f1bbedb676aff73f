package com.tormezo.adapters;

import android.support.v4.app.Fragment;

import java.util.List;

/**
 * Pages come straight from the given list, which is kept, not copied. a needs a position within
 * the list, and b returns its size.
 */
public class FragmentsPagerAdapter extends android.support.v4.app.w {
    private List<Fragment> fragments;

    public FragmentsPagerAdapter(android.support.v4.app.o fm, List<Fragment> fragments) {
        super(fm);
        this.fragments=fragments;
    }

    @Override public Fragment a(int position) {
        return this.fragments.get(position);
    }

    @Override public int b() {
        return this.fragments.size();
    }
}
