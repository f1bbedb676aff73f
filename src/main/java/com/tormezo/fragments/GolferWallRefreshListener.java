package com.tormezo.fragments;

import eu.erikw.c_2;

class GolferWallRefreshListener implements c_2
{
	final GolferWallFragment golferWallFragment;
	
	GolferWallRefreshListener(GolferWallFragment golferWallFragment)
	{
		super();
		this.golferWallFragment = golferWallFragment;
	}

	@Override
	public void a()
	{
		// Marks this page-one load so its result is checked against the cached wall.
		golferWallFragment.pendingLoad = true;				
		golferWallFragment.loadPage(1);
	}	
}
