/*
 * Shows a wall of golfer posts, kept in the static ServerApi.golferPosts list, as a paged
 * pull-to-refresh list with a loading footer. onCreateView clears that shared state, then either
 * shows a login dialog or wires up the views and starts loading page 1 through an asynchronous
 * load task. Scrolling near the end posts loadMoreTask after a one-second delay, and the loading
 * flag keeps a second post out. onStop cancels that post, and onStart posts it again after a stop.
 * onResume reads the static wallPostAdded and commentsChanged flags to choose between reloading
 * from page 1 and redrawing the current rows.
 */
package com.tormezo.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.crashreport.session.CrashReportHandler;
import com.tormezo.R;
import com.tormezo.adapters.GolferWallAdapter;
import com.tormezo.activities.LoginDialog;
import com.tormezo.app.AppFonts;
import com.tormezo.utils.ApiConfig;
import com.tormezo.utils.ServerApi;

import eu.erikw.PullToRefreshListView;

public class GolferWallFragment extends Fragment implements AbsListView.OnScrollListener 
{
	
	/**
	 * The pull-to-refresh list that shows the posts; initViews adds a loading footer below it, and
	 * onScroll hides that footer once there are no more pages.
	 */
	PullToRefreshListView wallListView;
	LinearLayout loadingBar;
	View footerView;
	
	private ImageView noWallImage;
	private TextView noWallText;
	private View rootView;
	private Handler handler;
	
	
	/**
	 * Keeps loads from overlapping: onScroll only posts loadMoreTask while this is false, and
	 * onStart sets it before it posts the task again.
	 */
	boolean loading = false;
	/**
	 * Set by onStop and consumed by onStart, which then posts the load task again once the
	 * fragment is visible.
	 */
	boolean wasStopped = false;
	boolean footerVisible = true;
	boolean hasMorePages = true;
	/**
	 * How many items from the end of the list onScroll starts the next page; the trace in onScroll
	 * shows the numbers.
	 */
	private final int pageThreshold = 5;
	int pageNumber = 1;
	boolean refreshing = false;
	boolean pendingLoad = false;
	GolferWallAdapter adapter;
	private Runnable loadMoreTask;
	
	/**
	 * Builds the delayed load runnable once, handing it this fragment, so onStop removes the same
	 * instance that onScroll and onStart posted.
	 */
	public GolferWallFragment() 
	{
		loadMoreTask = new GolferWallRefreshRunnable(this);
	}
	
    /**
     * Starts an asynchronous load task for the given page, handing it this fragment.
     */
    void loadPage(int pageNo)
    {
    	new GolferWallLoadTask(GolferWallFragment.this, pageNo).execute();
    }

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) 
    {
		System.out.println("onCreateView Called");
		CrashReportHandler.startSession(getActivity(), getString(R.string.bugsensekeynumber));
		rootView = inflater.inflate(R.layout.golferwall, container, false);
		// resetState runs before the intent check, so the shared post list is cleared even when
		// the login dialog appears instead of the list.
		resetState();
		
		Intent intnt=getActivity().getIntent();
    	// The default of true applies when the extra is absent; then a user who is not logged in
    	// gets only the dialog, and initViews is skipped, which leaves the handler and the list
    	// unset.
    	boolean isfirst=intnt.getBooleanExtra("showDialog",true);
    	if(isfirst)
    	{
    		if(!ApiConfig.isLoggedIn(getActivity()))
    		{
    			LoginDialog loginDialog=new LoginDialog(getActivity(), "GolferWalls");
   			 	loginDialog.show();
    		}
    		else
    		{
    			initViews(rootView);
    		}
    	}
    	else
    	{
    		initViews(rootView);
    	}
    	
    	
		return rootView;
    }
	
    /**
     * Creates the handler that onScroll posts to, so it must run before any scroll callback. It
     * attaches the footer as a non-selectable item and then requests the current page, which is 1
     * right after resetState.
     */
    private synchronized  void initViews(View v)
    {
    	handler = new Handler();
		loadingBar = (LinearLayout) v.findViewById(R.id.loadingBar);
		wallListView =(PullToRefreshListView) v.findViewById(R.id.golferwallListView);
		
		footerView = LayoutInflater.from(getActivity()).inflate(R.layout.loading_view, null);
		wallListView.addFooterView(footerView, null, false);
		wallListView.setOnScrollListener(this);
		
		noWallImage = (ImageView)v.findViewById(R.id.noGolferWall);
		noWallText = (TextView)v.findViewById(R.id.nowallTV);
		noWallText.setTypeface(AppFonts.stark);
		
		wallListView.setOnRefreshListener(new GolferWallRefreshListener(this));
		loadPage(pageNumber);
    }
    
    @Override
	public void onDetach() 
	{
		
		super.onDetach();
	}

	/**
	 * Puts paging back to page 1 and empties the shared static post list, then sets it to null so
	 * updateEmptyState treats the wall as empty until new posts arrive. The redraw at the end only
	 * happens once both the list view and the adapter exist, which is not yet the case on the
	 * first onCreateView.
	 */
	private synchronized  void resetState()
    {
    	ServerApi.wallPostAdded = false;
    	loading = false;
    	wasStopped = false;
    	footerVisible = true;
    	hasMorePages = true;
    	pageNumber = 1;
    	if(ServerApi.golferPosts != null)
    	{
    		ServerApi.golferPosts.clear();
    	}
    	ServerApi.golferPosts = null;
    	ServerApi.commentsChanged = false;
    	
    	if(wallListView != null && adapter != null)
    	{
    		wallListView.invalidate();
			wallListView.invalidateViews();
    		adapter.notifyDataSetChanged();
    	}
    }
    @Override
	public void onResume() 
	{
		super.onResume();
		// When wallPostAdded is set, reload from page 1. When only commentsChanged is set, just redraw the
		// current rows.
		if (ServerApi.wallPostAdded) 
		{
			resetState();
			// resetState does not touch the footer, and onScroll may have hidden it on the last
			// page, so it is shown again before page 1 reloads.
			footerView.setVisibility(View.VISIBLE);
			loadPage(pageNumber);
			
		} 
		else if (ServerApi.commentsChanged) 
		{
				wallListView.invalidate();
				wallListView.invalidateViews();
				adapter.notifyDataSetChanged();
		}
	}
    /**
     * Only a null post list counts as empty; an empty but non-null list hides the placeholder
     * image and text.
     */
    final void updateEmptyState()
    {
    	if(ServerApi.golferPosts == null)
    	{
    		noWallText.setVisibility(View.VISIBLE);
    		noWallImage.setVisibility(View.VISIBLE);
    	}
    	else
    	{
    		noWallText.setVisibility(View.GONE);
    		noWallImage.setVisibility(View.GONE);
    	}
    }

    /**
     * Builds a fresh adapter from the list view and the encrypted golfer id, and clears
     * commentsChanged so onResume does not take its redraw branch for it.
     */
    public void setupAdapter()
    {
    	ServerApi.commentsChanged = false;
    	
    	String golferId = ApiConfig.getEncryptedGolferId(getActivity());
    	adapter = new GolferWallAdapter(getActivity(), wallListView, golferId);
    	wallListView.setAdapter(adapter);
    	
    	adapter.notifyDataSetChanged();
    }
	
	@Override
	public void onStart() 
	{
		super.onStart();
		if(wasStopped) 
		{
			wasStopped = false;
			// loading is set first so that a scroll during the one-second delay does not queue a
			// second task. handler is null when initViews never ran, as on the login-dialog path,
			// and then nothing is posted.
			loading = true;
			System.out.println("onStart 2");
			refreshing = true;
			if (handler != null) 
			{
				handler.postDelayed(loadMoreTask, 1000);
			}
		}
	}

	@Override
	public void onStop() 
	{
		super.onStop();
		// Drops any pending load so it cannot fire while stopped, and reopens paging so that
		// scrolling or onStart can load again.
		if (loadMoreTask != null && handler != null) 
		{
			handler.removeCallbacks(loadMoreTask);
		}
		wasStopped = true;
		loading = false;
		refreshing = false;
		footerVisible = true;
		hasMorePages = true;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) 
	{
		if (!loading && footerVisible) 
		{
			// Once the last page is reached, the footer is hidden a single time, and footerVisible
			// false then skips this whole check on every later scroll.
			if(!hasMorePages)
			{
				footerVisible = false;
				footerView.setVisibility(View.GONE);
			}
			// load the next page once the end of the list comes near
			else  if (totalItemCount- pageThreshold <= firstVisibleItem+ visibleItemCount) 
			{
				// Example: 30 items with 10 visible from position 16 gives 30 - 5 = 25 <= 26, so a
				// load is queued one second later. loading stays true until it is cleared again,
				// so further scroll events queue nothing meanwhile.
				loading = true;
				handler.postDelayed(loadMoreTask, 1000);
			}
		}

	}

	@Override
	public void onScrollStateChanged(AbsListView arg0, int arg1) 
	{
	}
}
