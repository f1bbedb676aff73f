package com.tormezo.activities;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tormezo.R;
import com.tormezo.adapters.WallPostAdapter;
import com.tormezo.app.AppFonts;
import com.tormezo.utils.ApiConfig;
import com.tormezo.utils.GolfHelper;
import com.tormezo.utils.ServerApi;

import eu.erikw.PullToRefreshListView;

/**
 * Shows one golfer's wall, paged on scroll and refreshed by pull-to-refresh. The posts live in the
 * shared ServerApi.feedPosts rather than in this activity.
 */
public class UserWallActivity extends BaseSlidingMenuActivity implements
		View.OnClickListener, AbsListView.OnScrollListener {

	LinearLayout loadingBar;
	PullToRefreshListView wallList;
	WallPostAdapter wallAdapter;
	boolean isLoading = false;
	boolean wasStopped = false;
	boolean hasMorePages = true;
	boolean hasMoreItems = true;
	/**
	 * Same trigger as the friends list: with 40 rows, loading starts when the last visible row
	 * reaches 35.
	 */
	private final int scrollThreshold = 5;
	int pageNo = 1;

	String userId;
	private String userName;
	private TextView headerText;
	private ImageView noGolferImage;
	private TextView noWallText;
	private Button postButton;
	private Handler loadHandler;
	private Runnable loadRunnable;

	View footerView;

	Context context = this;
	boolean wasRestarted = false;
	boolean pendingRefresh = false;

	public UserWallActivity() {
		loadRunnable = new UserWallLoadRunnable(this);
	}

	// loads the given page of the wall in the background

	void loadPage(int selectPage) {
		new UserWallPostsTask(this, selectPage).execute(new Void[0]);
	}

	/*
	 * Instantiates views and sets up the wall list
	 */

	private synchronized void setupViews() {

		// The handler must exist before the scroll listener is set, since onScroll posts to it.
		loadHandler = new Handler();
		postButton = (Button) findViewById(R.id.userWallPostBtn);
		loadingBar = (LinearLayout) findViewById(R.id.loadingBar);
		wallList = (PullToRefreshListView) findViewById(R.id.userWallListView);

		// Added before any adapter is set; initWallAdapter sets one later.
		footerView = LayoutInflater.from(context).inflate(R.layout.loading_view, null);
		wallList.addFooterView(footerView, null, false);
		wallList.setOnScrollListener(this);
		postButton.setOnClickListener(this);

		noGolferImage = (ImageView) findViewById(R.id.noGolferWall);
		noWallText = (TextView) findViewById(R.id.nowallTV);
		noWallText.setTypeface(AppFonts.stark);

		headerText = (TextView) findViewById(R.id.tv_header);
		headerText.setText(userName);

		wallList.setOnRefreshListener(new UserWallRefreshListener(this));

		// Loads page 1 here. resetWallState already cleared userWallPostAdded, so the following onResume
		// does not load it again.
		loadPage(pageNo);

		updatePostButton();
	}

	private void updatePostButton() {
		// Matching the signed-in golfer's id means this is the user's own wall.
		if (userId.trim().equals(ApiConfig.getEncryptedGolferId(context))) {
			postButton.setText("Write to your wall");
		} else {
			postButton.setText("Write on (" + userName + ") wall");
		}
	}

	/*
	 * Resets the paging flags and the shared wall post list
	 */

	private synchronized void resetWallState() {

		// Clearing userWallPostAdded keeps onResume from running this reset again on the same visit.
		ServerApi.userWallPostAdded = false;
		isLoading = false;
		wasStopped = false;
		hasMorePages = true;
		hasMoreItems = true;
		pageNo = 1;
		// The list is shared across screens, so it is emptied as well as dropped.
		if (ServerApi.feedPosts != null) {
			ServerApi.feedPosts.clear();
		}
		ServerApi.feedPosts = null;
		ServerApi.commentsChanged = false;

		if (wallList != null && wallAdapter != null) {
			wallList.invalidate();
			wallList.invalidateViews();
			wallAdapter.notifyDataSetChanged();
		}
	}

	final void updateEmptyViews() {
		// A null list is the empty state after resetWallState.
		if (ServerApi.feedPosts == null) {
			noWallText.setVisibility(View.VISIBLE);
			noGolferImage.setVisibility(View.VISIBLE);
		} else {
			noWallText.setVisibility(View.GONE);
			noGolferImage.setVisibility(View.GONE);
		}
	}

	/*
	 * Creates a new wall adapter for the current golfer
	 */

	public void initWallAdapter() {
		ServerApi.commentsChanged = false;
		String golferId = ApiConfig.getEncryptedGolferId(context);

		wallAdapter = new WallPostAdapter(context, wallList, golferId);
		wallList.setAdapter(wallAdapter);
		wallAdapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.userWallPostBtn) {
			GolfHelper.openGolferWallPostWithFid(this, "", "", userId);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.userwall);
		resetWallState();
		userId = getIntent().getStringExtra("fid");
		userName = getIntent().getStringExtra("userName");
		setupViews();
	}

	@Override
	public void onResume() {
		super.onResume();
		// userWallPostAdded forces a full reload from page 1. commentsChanged only redraws the posts
		// already held.
		if (ServerApi.userWallPostAdded) {
			resetWallState();
			footerView.setVisibility(View.VISIBLE);
			loadPage(pageNo);
		} else if (ServerApi.commentsChanged) {
			wallList.invalidate();
			wallList.invalidateViews();
			wallAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (!isLoading && hasMorePages) {
			// The footer is hidden rather than removed, and clearing hasMorePages stops further
			// checks.
			if (!hasMoreItems) {
				hasMorePages = false;
				footerView.setVisibility(View.GONE);
			} else if (totalItemCount - scrollThreshold <= firstVisibleItem + visibleItemCount) {
				isLoading = true;
				loadHandler.postDelayed(loadRunnable, 1000);
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (view.getId() == wallList.getId()) {
			// The post button hides while the user drags the list and returns when it settles. A
			// fling leaves it as it is.
			switch (scrollState) {

			case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
				Log.i("a", "scrolling stopped...");
				postButton.setVisibility(View.VISIBLE);
				break;

			case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
				Log.i("a", "scrolling SCROLL_STATE_TOUCH_SCROLL...");
				postButton.setVisibility(View.GONE);
				break;

			case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
				break;
			}
		}
	}

	/*
	 * Resumes loading if the activity was stopped before
	 */

	@Override
	public void onStart() {
		super.onStart();
		if (wasStopped) {
			wasStopped = false;

			isLoading = true;
			System.out.println("onStart 2");
			wasRestarted = true;

			// Reposts the load cancelled in onStop, marking the restart for the load runnable.
			if (loadHandler != null) {
				loadHandler.postDelayed(loadRunnable, 1000);
			}
		}
	}

	/*
	 * Cancels pending loads and resets the paging flags while the Activity
	 * isn't in foreground
	 */

	@Override
	public void onStop() {
		super.onStop();
		if (loadRunnable != null && loadHandler != null) {
			loadHandler.removeCallbacks(loadRunnable);
		}
		wasStopped = true;
		isLoading = false;
		wasRestarted = false;
		hasMorePages = true;
		hasMoreItems = true;
	}
}
