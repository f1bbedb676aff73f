/*
 * Hosts the two wall screens as tabs of a FragmentTabHost, with FriendWallFragment under
 * "BuddyWall" and GolferWallFragment under "GolferWall". Each tab indicator is then recoloured
 * with a white title on a blue background.
 */
package com.tormezo.activities;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.widget.TextView;

import com.tormezo.R;
import com.tormezo.fragments.FriendWallFragment;
import com.tormezo.fragments.GolferWallFragment;

public class WallActivity extends BaseSlidingMenuActivity {

	private FragmentTabHost tabHost;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wallfrm);
		
		// Retrieve tab host object from XML layout
		tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
		// setup must run before addTab, and it tells the host which container, realtabcontent,
		// receives the tab fragments.
		tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
		
		// create drawables and add tabs to tab host
		Drawable wallTab1 = getResources().getDrawable(R.drawable.golferwalltab);
		Drawable wallTab2 = getResources().getDrawable(R.drawable.buddywalltab);
		// The buddy wall tab is added first, so it is the tab at index 0.
		tabHost.addTab(tabHost.newTabSpec("BuddyWall").setIndicator(getString(R.string.buddywallmsg), wallTab2), FriendWallFragment.class, null);
		tabHost.addTab(tabHost.newTabSpec("GolferWall").setIndicator(getString(R.string.golferwallmsg), wallTab1), GolferWallFragment.class, null);

		// Customize tab host appearance
		TextView currentTabTitle;
		// Loops over every tab view. It relies on each indicator containing a TextView with
		// android.R.id.title, or the cast or setTextColor fails.
		for (int n = 0; n < tabHost.getTabWidget().getChildCount(); n++) {
			currentTabTitle = (TextView) tabHost.getTabWidget().getChildAt(n).findViewById(android.R.id.title);
			currentTabTitle.setTextColor(Color.parseColor("#ffffff"));
			tabHost.getTabWidget().getChildTabViewAt(n).setBackgroundColor(Color.parseColor("#4A81BA"));
		}
	}
}
