/*
 * Shows the friend wall in a pull-to-refresh list that pages in more posts near its end.
 * onCreateView first clears the shared wall state in ServerApi and PushState. It then either shows
 * the login dialog or wires the views and starts FriendWallLoadTask for page 1. Scrolling near the
 * end posts FriendWallRefreshRunnable after one second, and pulling down goes to
 * FriendWallRefreshListener. onResume redraws the list when ServerApi.commentsChanged is set, and
 * onStop and onStart cancel and repost a pending load.
 */
package com.tormezo.fragments;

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

import com.tormezo.R;
import com.tormezo.activities.LoginDialog;
import com.tormezo.adapters.FriendWallAdapter;
import com.tormezo.app.AppFonts;
import com.tormezo.pushnotifications.PushState;
import com.tormezo.utils.ApiConfig;
import com.tormezo.utils.ServerApi;

import eu.erikw.PullToRefreshListView;

/**
 * Fragment displaying the friend wall
**/

public class FriendWallFragment extends Fragment implements AbsListView.OnScrollListener{

	PullToRefreshListView wallList;
	private View rootView;
	/**
	 * Replaced with a new adapter on every loadWall call.
	 */
	FriendWallAdapter wallAdapter;
	
	LinearLayout loadingBar;
	private ImageView noWallImage;
	private TextView noWallText;
    View footerView;
    
    private Handler handler;
    
    boolean loadingMore = false;
    private boolean resumeLoad = false;
    
    boolean hasMore = true;
    private final int scrollThreshold = 5;
    boolean hasMoreData = true;
    
    /**
     * Passed to the load task; it starts at 1, and resetWall sets it back to 1.
     */
    int pageNumber = 1;
    
   /**
    * Creates the handler before anything can post to it, and adds the footer before any adapter is
    * set; the first page load starts last, once the views are wired.
    */
   private synchronized void initViews(View rootView){
		   
	   		handler = new Handler();
		   
			loadingBar = (LinearLayout)rootView.findViewById(R.id.loadingBarFrnd);
	   		wallList = (PullToRefreshListView)rootView.findViewById(R.id.frndwallListView);
	   		
	   		final LayoutInflater inflater = LayoutInflater.from(FriendWallFragment.this.getActivity());
			footerView = inflater.inflate(R.layout.loading_view, null);
	
			wallList.addFooterView(footerView, null, false);
			wallList.setOnScrollListener(this);
	   		
	   		noWallImage = (ImageView)rootView.findViewById(R.id.noFrndWall);
	   		noWallText = (TextView)rootView.findViewById(R.id.nowallTV);
	   		noWallText.setTypeface(AppFonts.stark);
	   		wallList.setOnRefreshListener(new FriendWallRefreshListener(this));
	   		new FriendWallLoadTask(this, pageNumber).execute();
	}
   
   /**
    * Runs on every view creation. Clearing friendPosts before nulling it also empties the list
    * object for any other code still holding it.
    */
   private synchronized void resetWall(){	   
	   loadingMore = false;
	   resumeLoad = false;
	   hasMore = true;
	   hasMoreData = true;
	   pageNumber = 1;
	   PushState.state = 0;	   
	   if(ServerApi.friendPosts !=null)
		   ServerApi.friendPosts.clear();
	   ServerApi.friendPosts = null;
	   ServerApi.commentsChanged = false;
	   // The redraw runs only when both the list and an adapter exist, which is not the case on
	   // first creation.
	   if(wallList != null && wallAdapter != null){
		   wallList.invalidate();
		   wallList.invalidateViews();
		   wallAdapter.notifyDataSetChanged();
	   }
   }
   
   /**
    * The empty-wall image and text show while ServerApi.friendPosts is null.
    */
   final void updateEmptyState(){
	   if(ServerApi.friendPosts == null){
		   noWallText.setVisibility(View.VISIBLE);
		   noWallImage.setVisibility(View.VISIBLE);
	   }else{
		   noWallText.setVisibility(View.GONE);
		   noWallImage.setVisibility(View.GONE);
	   }
   }
   
   /**
    * Builds a fresh adapter over the list using the encrypted golfer id, and clears
    * commentsChanged first so onResume does not redraw again.
    */
   public void loadWall(){
     ServerApi.commentsChanged = false;
     String memberId = ApiConfig.getEncryptedGolferId(getActivity());
		 wallAdapter = new FriendWallAdapter(getActivity(), wallList, memberId);
		 wallList.setAdapter(wallAdapter);
	     wallAdapter.notifyDataSetChanged();		 
   }
   
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) 
    {
		com.crashreport.session.CrashReportHandler.startSession(getActivity(), getString(R.string.bugsensekeynumber));    	
		rootView = inflater.inflate(R.layout.frndwall, container, false);
    	resetWall();
    	// As in the account screen, "showDialog" defaults to true, and the login dialog then
    	// replaces the view setup for a user who is not logged in.
    	if(getActivity().getIntent().getBooleanExtra("showDialog", true)){

			if(!ApiConfig.isLoggedIn(getActivity()))
				new LoginDialog(getActivity(), "GolferWalls").show();
			else
				initViews(rootView);
    	}else
    		initViews(rootView);
		return rootView;
	}
	
    
	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onResume() {

		super.onResume();
		System.out.println("onResume called");
		// Any code that changes comments sets this flag, and the list is redrawn on return.
		if(ServerApi.commentsChanged) {
			wallList.invalidate();
			wallList.invalidateViews();
			wallAdapter.notifyDataSetChanged();
		}
	}
	
	
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) 
    {
    }

    boolean wallLoaded = false;

    
	boolean refreshing = false;
    
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        
    	if(!loadingMore && hasMore)
    	{
	    	// The footer is hidden rather than removed, and clearing hasMore stops further checks
	    	// until onStop.
	    	if(!hasMoreData)
	        {
	    		hasMore = false;
	    		footerView.setVisibility(View.GONE);
	        }
	        else
	        {
	            // Same trigger as the booking list: with 30 rows, first visible 22 and 4 visible,
	            // 25 <= 26, so a load is posted.
	            if (totalItemCount - scrollThreshold <= firstVisibleItem + visibleItemCount) 
	            {
	                loadingMore = true;
	                handler.postDelayed(loadMoreTask, 1000); 
	            }
	        }
    	}
    }

    private Runnable loadMoreTask = new FriendWallRefreshRunnable(this);
    
    @Override
    public void onStart() 
    {
        super.onStart();
        // The handler exists only after initViews, so no load is posted while the login dialog
        // replaced the setup.
        if(resumeLoad)
        {
        	resumeLoad = false;
        	loadingMore = true;
        	wallLoaded = true;
        	if(handler !=null)
        		handler.postDelayed(loadMoreTask, 1000); 
        }
    }
    
    @Override
    public void onStop() 
    {
        super.onStop();
        // Cancels a pending load, then resets the paging flags and sets resumeLoad, so the next
        // onStart reposts the load.
        if(loadMoreTask != null && handler != null)
        	handler.removeCallbacks(loadMoreTask);
        resumeLoad = true;
        loadingMore = false;
        wallLoaded = false;
        hasMore = true;
        hasMoreData = true;
    }
}
