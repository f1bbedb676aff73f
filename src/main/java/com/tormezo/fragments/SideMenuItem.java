/*
 * Holds one side menu entry's title and icon resource id, which MenuListAdapter reads to fill each
 * row.
 */
package com.tormezo.fragments;

class SideMenuItem
{
	final MenuListFragment menuFragment;

	public String title;
	public int iconResId;

	public SideMenuItem(MenuListFragment menuFragment, String title, int iconResId)
	{
		super();
		this.menuFragment = menuFragment;
		this.title = title;
		this.iconResId = iconResId;
	}
}
