/*
 * Shows a list of clubs for one region. The clubs come either from a club array passed in the
 * intent or from a per-region cache in ApiConfig, and ClubListPageTask fetches them when the cache
 * has nothing. Tee-time mode reads and writes the clubsByCourse cache and regular mode the
 * clubsByRegion cache, both keyed by regionId. Further pages are requested from onScroll, which
 * posts loadMoreTask on the handler one second later, guarded by the loadingMore, canLoadMore and
 * moreAvailable flags. onStop cancels a posted load and onStart posts one again, so the handler
 * from addLoadingFooter must exist before either runs.
 */
package com.tormezo.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.crashreport.session.CrashReportHandler;
import com.tormezo.R;
import com.tormezo.model.ShortClub;
import com.tormezo.utils.ApiConfig;
import com.tormezo.widget.IndexableListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ClubListActivity extends BaseSlidingMenuActivity implements
		AbsListView.OnScrollListener {

	IndexableListView clubListView;
	
	List<ShortClub> clubs;
	/**
	 * Filled in onCreate from the intent or the cache; showClubs and displayClubs read its length,
	 * so it must be set before either runs.
	 */
	ShortClub[] clubArray = null;

	Context context = this;
	ProgressDialog progressDialog;
	int regionId;
	private TextView headerText;

	/**
	 * Set true the moment a page load is posted and cleared by onStop and onBackPressed; while
	 * true, onScroll posts nothing more.
	 */
	boolean loadingMore = false;
	/**
	 * Tells onStart to post loadMoreTask again; onStop always sets it, so every restart after a
	 * stop posts one load.
	 */
	boolean resumeLoad = false;
	/**
	 * Cleared by removeFooter, after which onScroll does nothing until onStop sets it back.
	 */
	private boolean canLoadMore = true;
	private boolean bySearch;
	/**
	 * Once false, the next onScroll call removes the footer instead of loading.
	 */
	boolean moreAvailable = true;
	private final int loadThreshold = 5;
	boolean resumed = false;

	private Handler handler;
	private View loadingFooter;

	private Runnable loadMoreTask = new ClubListLoadRunnable(this);
	
	private com.tormezo.adapters.ClubAdapter clubAdapter;
	/**
	 * Stays 1 until the first displayClubs call, which sets it to the index of the last club plus
	 * one.
	 */
	int nextClubId = 1;
	boolean searchTeeTimeMode;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CrashReportHandler.startSession(this,
				getString(R.string.bugsensekeynumber));
		setContentView(R.layout.clubs);

		new AQuery(this).hardwareAccelerated11();

		searchTeeTimeMode = getIntent().getBooleanExtra("isSearchTeeTimeMode",
				false);
		
		bySearch = getIntent().getBooleanExtra("bysearch",
				false);

		headerText = (TextView) findViewById(R.id.tv_header);

		clubListView = (IndexableListView) findViewById(R.id.clublistlayout);
		clubListView.setFastScrollEnabled(true);
		addLoadingFooter();
		clubListView.setOnItemClickListener(new ClubListItemClickListener(this));

		// A club array in the intent is shown under the search header with the footer removed,
		// bypassing the cache and paging.
		if (getIntent().getParcelableArrayExtra("clubs") != null) {

			clubArray = ShortClub.fromParcelables(getIntent()
					.getParcelableArrayExtra("clubs"));

			showClubs();
		} else {

			if (searchTeeTimeMode) {
				headerText.setText(R.string.searchteetime);
			} else {
				headerText.setText(R.string.courses);
			}

			regionId = getIntent().getIntExtra("regionId", 0);

			if (searchTeeTimeMode) {
				clubArray = ApiConfig.clubsByCourse.get(regionId);
			} else {
				clubArray = ApiConfig.clubsByRegion.get(regionId);
			}
			
			
			// A cache miss starts a fetch unless bySearch is set; with bySearch set and nothing
			// cached, the chain falls through to the no-clubs toast.
			if (clubArray == null && !bySearch) {
				
				Toast.makeText(this, getString(R.string.regionclubs_loading),
						Toast.LENGTH_LONG).show();
				progressDialog = ProgressDialog.show(this, "",
						getString(R.string.general_loading), true);

				new ClubListPageTask(this).execute(regionId);
			} else if (clubArray != null && clubArray.length > 0) {

				displayClubs();
				
				
			} else if (clubArray == null || clubArray.length == 0) {
				Toast.makeText(this, getString(R.string.clubs_none),
						Toast.LENGTH_LONG).show();
			} else {
				clubListView.setAdapter(new com.tormezo.adapters.ClubAdapter(this, clubArray));
				removeFooter();
			}
		}

	}

	/**
	 * Adds the footer before any adapter is set, which older ListView versions require, and passes
	 * false so the footer row cannot be selected. Also creates the handler that onScroll, onStart
	 * and onStop use.
	 */
	private synchronized void addLoadingFooter() {

		handler = new Handler();

		loadingFooter = LayoutInflater.from(context).inflate(
				R.layout.loading_view, null);
		clubListView.addFooterView(loadingFooter, null, false);
		clubListView.setOnScrollListener(this);
	}

	/**
	 * A non-empty array loses the footer so a fixed result list never triggers paging; an empty
	 * array only gets a toast and keeps the footer.
	 */
	private void showClubs() {

		headerText.setText(getString(R.string.search));

		if (clubArray.length == 0) {
			Toast.makeText(this, getString(R.string.clubs_none),
					Toast.LENGTH_LONG).show();
		} else {
			removeFooter();
			clubListView
					.setAdapter(new com.tormezo.adapters.ClubAdapter(this, clubArray));
		}
	}

	/**
	 * Shows clubArray and stores it under regionId in the clubsByCourse cache in tee-time mode,
	 * otherwise in the clubsByRegion cache.
	 */
	final void displayClubs() {

		if (clubArray.length == 0) {
			Toast.makeText(this, getString(R.string.clubs_none),
					Toast.LENGTH_LONG).show();
		}
		
		if (searchTeeTimeMode) {
			ApiConfig.clubsByCourse.put(regionId, clubArray);
		} else {
			ApiConfig.clubsByRegion.put(regionId, clubArray);
		}
		
		// Runs only on the first display: with the last club's index 20, nextClubId becomes 21 and
		// clubs gets a new ArrayList holding the array's entries.
		if(nextClubId == 1){
			nextClubId = clubArray[clubArray.length-1].getIndex();
			nextClubId++;
			clubs = new ArrayList<ShortClub>(Arrays.asList(clubArray)); 
		}

		clubAdapter = new com.tormezo.adapters.ClubAdapter(this, clubArray);
		clubListView.setAdapter(clubAdapter);
		clubAdapter.notifyDataSetChanged();

	}

	/**
	 * Clearing canLoadMore first stops onScroll from posting more loads.
	 */
	private void removeFooter() {
		canLoadMore = false;
		if (loadingFooter != null) {
			clubListView.removeFooterView(loadingFooter);
		}
	}

	@Override
	public void onBackPressed() {
		// Runs the default back behaviour, then cancels a posted load and records in resumeLoad
		// whether one was pending.
		super.onBackPressed();
		handler.removeCallbacks(loadMoreTask);
		resumeLoad = loadingMore;
		loadingMore = false;
	}

	@Override
	public void onStop() {
		super.onStop();

		if (loadMoreTask != null && handler != null) {
			handler.removeCallbacks(loadMoreTask);
		}

		// Puts the paging flags back to their start values so the list can page again after a
		// restart.
		resumeLoad = true;
		loadingMore = false;
		resumed = false;
		canLoadMore = true;
		moreAvailable = true;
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
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		
		if (!loadingMore && canLoadMore) {
			
			if (!moreAvailable) {
				removeFooter();
			} else if (totalItemCount - loadThreshold <= firstVisibleItem
					+ visibleItemCount) {
				loadingMore = true;
				handler.postDelayed(loadMoreTask, 1000);
			}
		}
	}
}
