/*
 * Shows the user's friends as a paged, fast-scrolling indexable list and opens a details screen
 * for a tapped friend. onCreateView builds the list and its loading footer, then starts a load
 * task. onFriendsLoaded takes each page of results. Scrolling near the end posts loadMoreTask
 * after a one-second delay, with loading preventing a second post. The details screen opens with
 * request code 5, and onActivityResult writes the returned status into the matching friend. onStop
 * cancels pending loads and marks the fragment stopped, so onStart queues a fresh load.
 */
package com.tormezo.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.crashreport.session.CrashReportHandler;
import com.tormezo.R;
import com.tormezo.adapters.FriendListAdapter;
import com.tormezo.activities.MyFriendDetailsActivity;
import com.tormezo.model.FriendProfile;
import com.tormezo.widget.IndexableListView;

import java.util.ArrayList;

public class MyFriendFragment extends Fragment implements AbsListView.OnScrollListener,
		android.widget.AdapterView.OnItemClickListener {
	private IndexableListView friendList;
	private LinearLayout loadingBar;
	/**
	 * The friends behind the rows. onItemClick and onActivityResult index into it by list
	 * position, and after the first page it is the same list object the adapter was built with.
	 */
	private ArrayList<FriendProfile> friends;
	private View footerView;
	private Handler handler;
	/**
	 * Starts at 1 in initList and rises by one on every onFriendsLoaded call, whether the page is
	 * empty or not.
	 */
	int pageNo;
	
	boolean  loading = false;
	boolean wasStopped = false;
	private boolean footerVisible = true;
	private boolean hasMorePages = true;
	
	/**
	 * Serves both as the distance from the end of the list that triggers the next page and as the
	 * offset used to jump back after the last page.
	 */
	private final int pageSize = 5;
	boolean loaded = false;
	private Runnable loadMoreTask;
	FriendListAdapter adapter ;

	public MyFriendFragment() {
		loadMoreTask = new MyFriendRefreshRunnable(this);
	}

	final void showList() 
	{
		loadingBar.setVisibility(View.GONE);
		friendList.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Unlike on the golfer wall, the footer is removed from the list rather than hidden, and
	 * footerVisible false stops onScroll from acting again.
	 */
	private void removeFooter()
	{
		footerVisible = false;
		if(footerView != null){
			friendList.removeFooterView(footerView);
		}
	}

	/**
	 * Creates the handler that onScroll and onStart post to, so onCreateView must call it before
	 * either can run.
	 */
	private synchronized void initList() 
	{
		pageNo = 1;
		handler = new Handler();
		footerView = LayoutInflater.from(getActivity()).inflate(R.layout.loading_view, null);
		friendList.addFooterView(footerView,null,false);
		friendList.setOnScrollListener(this);
	}

	/**
	 * The first non-empty page builds the adapter and adopts the result list as friends, so the
	 * two share one list. Later pages go through adapter.addFriends. An empty page ends paging.
	 */
	public void onFriendsLoaded(ArrayList<FriendProfile> result)
	{
		System.out.println("List size is = " + result.size() + " , PageNo = "+pageNo);
		pageNo++;
		loaded = true;
			
		if (result.size() > 0)
		{
			if (friends.size() == 0)
			{
				adapter = new FriendListAdapter(getActivity(), result);
				friendList.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				friends = result;
				System.out.println("myfrndListadater called");
			}
			else
			{
				System.out.println("myFrndList size before ="+ friends.size());
				adapter.addFriends(result);
				System.out.println("myFrndList size after ="+ friends.size());
			}
		} 
		else
		{
			// no more pages: drop the loading footer
			removeFooter();
			hasMorePages = false;
			int itemCount = friends.size();
			// Scrolls back so the last page is in view: with 23 friends and pageSize 5, the list
			// jumps to position 18.
			friendList.setSelection(itemCount - pageSize);
		}
		System.out.println("the size of myFrndList = " + friends.size());
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);
		System.out.println("myfriendfragment's onActivityResult is called"+ requestCode + " resultCode "+ resultCode);
		
		// Request code 5 is the one onItemClick uses. A change code of -1 means the details screen
		// sent none, and then the list is left as it is.
		if (requestCode == 5 && resultCode == Activity.RESULT_OK) 
		{
			int changeStatusCode = data.getIntExtra("changeStatusCode", -1);
			int indexNo = data.getIntExtra("indexNo", -1);
			
			System.out.println("changeStatusCode = " + changeStatusCode);
			System.out.println("indexNo = " + indexNo);
			if (changeStatusCode != -1) 
			{
				// indexNo is the position onItemClick put into the intent; the new status is
				// stored as a string in that friend's misc field before the rows are redrawn.
				friends.get(indexNo).setMisc(Integer.toString(changeStatusCode));
				adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) 
	{
		CrashReportHandler.startSession(getActivity(), getString(R.string.bugsensekeynumber));
		View rootView = inflater.inflate(R.layout.myfriendlistfrm, container,false);
		friendList = (IndexableListView) rootView.findViewById(R.id.myfrndListView);
		friendList.setFastScrollEnabled(true);
		loadingBar = (LinearLayout) rootView.findViewById(R.id.loadingBar);
		// Starts empty so onFriendsLoaded can recognise the first page by its size of zero.
		friends = new ArrayList<FriendProfile>();
		initList();
		friendList.setOnItemClickListener(this);
		// The first page loads as soon as the view exists; later pages come from onScroll through
		// loadMoreTask.
		new MyFriendLoadTask(this).execute();

		return rootView;
	}

	@Override
	public void onDestroy() 
	{
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View v, int pos, long id) 
	{
		System.out.println("position = " + pos);
		Intent i = new Intent(getActivity(), MyFriendDetailsActivity.class);
		// pos is used directly as an index into friends, and the whole FriendProfile goes into the
		// intent.
		i.putExtra("myFrndObject", friends.get(pos));
		i.putExtra("LoadDataByAPI", false);
		i.putExtra("indexNo", pos);
		// Request 5 brings the changed friend status back to onActivityResult.
		startActivityForResult(i, 5);
	}

	@Override
	public void onPause() 
	{
		super.onPause();
	}

	@Override
	public void onResume() 
	{
		super.onResume();
		System.out.println("myfriendFragment onResume Called");
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) 
	{
		if (!loading && footerVisible) 
		{
			if(!hasMorePages)
			{
				removeFooter();
			}
			// load the next page once the end of the list comes near
			else if(totalItemCount - pageSize <= firstVisibleItem + visibleItemCount)
			{
				// Example: 12 rows in total, with 5 visible from position 3, gives 12 - 5 = 7 <=
				// 8, so the next page is queued after one second; loading blocks further queuing
				// meanwhile.
				loading = true;
				handler.postDelayed(loadMoreTask, 1000);
			}
		
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView arg0, int arg1) 
	{
	}
	
	@Override
	public void onStart() 
	{
		super.onStart();
		if (wasStopped) 
		{
			wasStopped = false;
			// loading is set before posting so that a scroll in the one-second gap queues nothing
			// more; the handler exists because onCreateView ran before any stop.
			loading = true;
			System.out.println("onStart 2");
			loaded = true;
			
			handler.postDelayed(loadMoreTask, 1000);
		}
	}

	@Override
	public void onStop() 
	{
		super.onStop();
		System.out.println("onStopCalled");
		// Cancels a pending page load and reopens paging, so the fragment can fetch again after
		// onStart.
		if (loadMoreTask != null && handler != null) 
		{
			handler.removeCallbacks(loadMoreTask);
		}
		wasStopped = true;
		loading = false;
		loaded = false;
		footerVisible = true;
		hasMorePages = true;
	}

}
