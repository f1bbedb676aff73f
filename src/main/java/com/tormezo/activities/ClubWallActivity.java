/*
 * Shows the wall posts of one club, named by the clubID and clubName extras, and pages more posts
 * in as the list is scrolled. resetWall empties and nulls the static ServerApi.clubPosts list
 * before ClubWallTask is started, and showWall attaches a fresh adapter. Static flags in ServerApi
 * steer onResume: wallPostAdded forces a full reload and commentsChanged only a redraw. The post
 * button opens the wall-post screen for this club.
 */
package com.tormezo.activities;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.crashreport.session.CrashReportHandler;
import com.tormezo.R;
import com.tormezo.app.AppFonts;
import com.tormezo.utils.ApiConfig;
import com.tormezo.utils.GolfHelper;
import com.tormezo.utils.ServerApi;

public class ClubWallActivity extends BaseSlidingMenuActivity implements
		View.OnClickListener, AbsListView.OnScrollListener{

	LinearLayout loadingBar;
	ListView wallListView;
	com.tormezo.adapters.ClubWallAdapter wallAdapter;

	private TextView headerText;
	private ImageView postButton;
	private String clubName;
	String clubId;
	TextView noWallText;

	private Context context = this;
	ImageView noClubWallImage;

	boolean loadingMore = false;
	boolean resumeLoad = false;
	boolean canLoadMore = true;

	boolean resumed = false;
	boolean hasMore = true;
	private final int loadThreshold = 5;

	private Handler handler;
	private View loadingFooter;

	int pageNumber = 1;

	private Runnable loadMoreTask = new ClubWallRunnable(this);

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CrashReportHandler.startSession(this,
				getString(R.string.bugsensekeynumber));
		setContentView(R.layout.clubwall);

		clubId = getIntent().getStringExtra("clubID");
		clubName = getIntent().getStringExtra("clubName");

		// Runs before the views are looked up, so wallListView is still null here and only the
		// flags and the shared post list are reset.
		resetWall();

		// Created before the scroll listener is attached, since onScroll posts to it.
		handler = new Handler();

		loadingBar = (LinearLayout) findViewById(R.id.loadingBar);
		wallListView = (ListView) findViewById(R.id.clubwallListView);
		// The footer is added before any adapter is set and with false so it cannot be selected.
		loadingFooter = LayoutInflater.from(context).inflate(
				R.layout.loading_view, null);
		wallListView.addFooterView(loadingFooter, null, false);
		wallListView.setOnScrollListener(this);

		noClubWallImage = (ImageView) findViewById(R.id.noClubWall);

		headerText = (TextView) findViewById(R.id.tv_header);

		noWallText = (TextView) findViewById(R.id.nowallTV);
		noWallText.setTypeface(AppFonts.stark);

		headerText.setText(clubName);

		postButton = (ImageView) findViewById(R.id.postGolferWallBtn);
		postButton.setOnClickListener(this);

		loadWallPosts();
	}

	@Override
	public void onResume() {
		super.onResume();

		// The wallPostAdded flag forces a full reload. The commentsChanged flag only redraws the rows
		// already shown.
		if (ServerApi.wallPostAdded) {
			resetWall();
			loadWallPosts();
		} else if (ServerApi.commentsChanged) {
			wallListView.invalidate();
			wallListView.invalidateViews();
			wallAdapter.notifyDataSetChanged();
		}
	}

	private void loadWallPosts() {

		new ClubWallTask(this).execute();
	}

	/**
	 * Puts paging back to page 1, clears the shared post list and resets the two static flags.
	 * After this, onResume only reloads again if wallPostAdded is set once more.
	 */
	private synchronized void resetWall() {
		ServerApi.wallPostAdded = false;

		loadingMore = false;
		resumeLoad = false;
		canLoadMore = true;
		hasMore = true;
		pageNumber = 1;

		if (ServerApi.clubPosts != null)
			ServerApi.clubPosts.clear();

		ServerApi.clubPosts = null;
		ServerApi.commentsChanged = false;

		if (wallListView != null) {
			wallListView.invalidate();
			wallListView.invalidateViews();
			if (wallAdapter != null) {
				wallAdapter.notifyDataSetChanged();
			}
		}
	}

	public void showWall() {

		// Clears commentsChanged and builds a new adapter on each call, passing the list view and
		// the value from getEncryptedGolferId.
		ServerApi.commentsChanged = false;

		String encFid = ApiConfig.getEncryptedGolferId(context);

		wallAdapter = new com.tormezo.adapters.ClubWallAdapter(context, wallListView, encFid);
		wallListView.setAdapter(wallAdapter);
		wallAdapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View view) {

		if (view.getId() == R.id.postGolferWallBtn) {

			// If ServerApi.wallPostAdded is set when this activity resumes, onResume reloads the
			// wall from page 1.
			GolfHelper.openGolferWallPostWithFid(this, clubId, clubName, "");
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

		if (!loadingMore && canLoadMore) {

			// Unlike the club lists, the footer is only hidden here, not removed, so it still
			// counts in totalItemCount.
			if (!hasMore) {
				canLoadMore = false;
				loadingFooter.setVisibility(View.GONE);
			} else if (totalItemCount - loadThreshold <= firstVisibleItem
					+ visibleItemCount) {
				loadingMore = true;
				handler.postDelayed(loadMoreTask, 1000);
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onStart() {
		super.onStart();

		if (resumeLoad) {
			resumeLoad = false;
			loadingMore = true;
			System.out.println("onStart 2");
			resumed = true;
			handler.postDelayed(loadMoreTask, 1000);
		}
	}

	@Override
	public void onStop() {
		super.onStop();

		if (loadMoreTask != null && handler != null) {
			handler.removeCallbacks(loadMoreTask);
		}

		// Resets paging flags and sets resumeLoad, so onStart posts one load a second after every
		// restart.
		resumeLoad = true;
		loadingMore = false;
		resumed = false;
		canLoadMore = true;
		hasMore = true;
	}
}
