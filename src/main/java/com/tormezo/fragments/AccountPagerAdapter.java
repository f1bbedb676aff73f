/*
 * Supplies the account pager's pages from a list that grows only through addFragment. getItem and
 * getCount read that same list, so a position must be below the number of fragments added so far.
 */
package com.tormezo.fragments;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class AccountPagerAdapter extends FragmentPagerAdapter
{
	final AccountFragment accountFragment;
	private final List<Fragment> fragments = new ArrayList<Fragment>();
	
	public AccountPagerAdapter(AccountFragment accountFragment, FragmentManager fm)
	{
		super(fm);
		this.accountFragment = accountFragment;
	}

	@Override
	public Fragment getItem(int position)
	{
		return fragments.get(position);
	}
	
    public void addFragment(Fragment fragment) 
    {
        fragments.add(fragment);
        // Tells the pager that the count changed, so the new page appears without rebuilding the
        // adapter.
        notifyDataSetChanged();
    }
    
	@Override
	public int getCount()
	{
		return fragments.size();
	}	
	
}
