/*
 * Drives the sliding side menu. onActivityCreated fills the list with eleven entries, and
 * onListItemClick maps the tapped position to a screen or an action. The switch matches on list
 * position alone, so the position constants must stay in the same order as the entries added. Most
 * entries first close the open scorecard through ScorecardHelper and slide the menu back to the
 * content. Entries that need the network check for a connection and do nothing when offline.
 */
package com.tormezo.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.tormezo.R;
import com.tormezo.ScorecardServer.ScorecardHelper;
import com.tormezo.activities.FeedbackActivity;
import com.tormezo.activities.HomeScreenTemp;
import com.tormezo.activities.MapViewActivity;
import com.tormezo.activities.RegionListActivity;
import com.tormezo.activities.WallActivity;
import com.tormezo.helpusscreen.HelpScreen;
import com.tormezo.model.CourseReview;
import com.tormezo.utils.ApiConfig;
import com.tormezo.utils.GolfHelper;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;

@SuppressLint("InlinedApi")
public class MenuListFragment extends ListFragment 
{
	/**
	 * final int fields with literal values are compile-time constants, which lets them serve as
	 * case labels below; each must equal the index of its entry in onActivityCreated.
	 */
	private final int homeItem = 0;
	private final int scorecardItem = 1;
	private final int coursesItem = 2;
	private final int mapItem = 3;
	private final int searchTeeTimeItem = 4;
	private final int golferWallItem = 5;
	private final int accountItem = 6;
	private final int writeReviewItem = 7;
	private final int feedbackItem = 8;
	private final int helpItem = 9;
	private final int exitItem= 10;
	
	@Override
	public void onListItemClick(ListView l, View v, int position, long id) 
	{
		// Assumes the host activity is a SlidingFragmentActivity; the branches that leave the menu
		// close it through this reference.
		SlidingMenu menu = ((SlidingFragmentActivity) getActivity()).getSlidingMenu();
		// Read on every tap, but only the scorecard entry uses it, to choose between the login
		// path and opening the scorecard directly.
		boolean isLogin = ApiConfig.isLoggedIn(getActivity());
		switch(position)
		{
			case homeItem: //Home
				ScorecardHelper.closeScorecard(getActivity());
				boolean isConnected=GolfHelper.checkNetworkConnected(getActivity());
				if(isConnected)
				{
					menu.showContent(false);
					Intent intent = new Intent(getActivity(),HomeScreenTemp.class);
					// setFlags replaces any flags with clear-top, so an existing home screen in
					// the task is brought forward and the activities above it are finished.
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
					startActivity(intent);
				}
				break;
			case scorecardItem: //Scorecard
				if(!isLogin)
				{
					ScorecardHelper.openScorecardLogin(menu,getActivity());
				}
				else
				{
					ScorecardHelper.openScorecard(menu, getActivity());
				}
				break;
			case coursesItem: //Courses
				ScorecardHelper.closeScorecard(getActivity());
				boolean isNetConnected=GolfHelper.checkNetworkConnected(getActivity());
				if(isNetConnected)
				{
					menu.showContent(false);
					Intent i=new Intent(getActivity(),RegionListActivity.class);
					// The same region list serves both courses and tee-time search; false here
					// selects course mode, and the tee-time entry passes true.
					i.putExtra("isSearchTeeTimeMode",false);
					startActivity(i);
				}
				break;
			case mapItem: //Map
				ScorecardHelper.closeScorecard(getActivity());
				// The menu closes before the Play services check, so on failure the toast appears
				// over the content.
				menu.showContent(false);
				switch(GooglePlayServicesUtil.isGooglePlayServicesAvailable(getActivity()))
				{
					case 0: //ConnectionResult.SUCCESS:
						 Intent mapIntent=new Intent(getActivity(),MapViewActivity.class);
						 mapIntent.putExtra("FromMAP",true);
						 mapIntent.putExtra("FromGolferWallPost",false); 
						 startActivity(mapIntent);
						break;
					case 2: //ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED:
						Toast.makeText(getActivity(),getString(R.string.error_maps_updateplay),Toast.LENGTH_SHORT).show();
						break;
					default:
						Toast.makeText(getActivity(),getString(R.string.error_maps_noplay),Toast.LENGTH_SHORT).show();
						break;
				}
				break;
			case searchTeeTimeItem: //Search Tee Time
				ScorecardHelper.closeScorecard(getActivity());
				boolean isConnected2=GolfHelper.checkNetworkConnected(getActivity());
				if(isConnected2) 
				{
					menu.showContent(false);
					Intent i=new Intent(getActivity(),RegionListActivity.class);
					i.putExtra("isSearchTeeTimeMode",true);
					startActivity(i);
				}
				break;
			case golferWallItem: //Golfer Wall
				// Unlike the other entries, this one closes the scorecard only after the network
				// check passes, so an offline tap leaves the scorecard open.
				boolean isNetConnect=GolfHelper.checkNetworkConnected(getActivity());
				if(isNetConnect)
				{
					menu.showContent(false);
					ScorecardHelper.closeScorecard(getActivity());
					Intent walli=new Intent(getActivity(),WallActivity.class);
					walli.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(walli);
				}
				break;
			case accountItem: //Account
				ScorecardHelper.closeScorecard(getActivity());
				boolean isNetConnect2=GolfHelper.checkNetworkConnected(getActivity());
				if(isNetConnect2)
				{
					menu.showContent(false);
					startActivity(new Intent(getActivity(),AccountFragment.class));
				}
				break;
			case writeReviewItem: //Write Review
				menu.showContent(false);
				ScorecardHelper.closeScorecard(getActivity());
				GolfHelper.openWriteReview(getActivity(),"","",false,new CourseReview());
				break;
			case feedbackItem: //Feedback
				menu.showContent(false);
				ScorecardHelper.closeScorecard(getActivity());
				startActivity(new Intent(getActivity(),FeedbackActivity.class));
				break;
			
			// Help neither closes the scorecard nor slides the menu away before opening the help
			// screen.
			case helpItem:
				startActivity(new Intent(getActivity(),HelpScreen.class));
				break;
			case exitItem: //Exit
				ScorecardHelper.closeScorecard(getActivity());
				// finish ends this activity, and moveTaskToBack then sends the whole task to the
				// background.
				getActivity().finish();
				getActivity().moveTaskToBack(true);
				break;
		}
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) 
	{
		super.onActivityCreated(savedInstanceState);
		
		// Entries are added in the order of the position constants above; inserting or reordering
		// one here means renumbering those constants too.
		MenuListAdapter adapter = new MenuListAdapter(this,getActivity());
		
		adapter.add(new SideMenuItem(this,getString(R.string.home), R.drawable.home));
		adapter.add(new SideMenuItem(this,getString(R.string.scorecard), R.drawable.scorecardmenu));
		adapter.add(new SideMenuItem(this,getString(R.string.courses), R.drawable.course));
		adapter.add(new SideMenuItem(this,getString(R.string.map), R.drawable.map));
		adapter.add(new SideMenuItem(this,getString(R.string.searchteetime),R.drawable.search));
		adapter.add(new SideMenuItem(this,getString(R.string.golfer_wall), R.drawable.cameraiconslidemenu));
		adapter.add(new SideMenuItem(this,getString(R.string.account), R.drawable.account));
		adapter.add(new SideMenuItem(this,getString(R.string.writereview), R.drawable.writereview));
		adapter.add(new SideMenuItem(this,getString(R.string.feedback), R.drawable.feedback));
		adapter.add(new SideMenuItem(this,getString(R.string.menuhelp), R.drawable.headerhelpus));
		
		// The exit entry uses a platform icon instead of an app drawable.
		adapter.add(new SideMenuItem(this,getString(R.string.exit),android.R.drawable.ic_menu_close_clear_cancel));
		
		setListAdapter(adapter);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) 
	{
		// ListFragment requires this layout to hold a ListView with the id android:id/list for
		// setListAdapter to have a list to fill.
		return inflater.inflate(R.layout.menulist, container, false);
	}
}
