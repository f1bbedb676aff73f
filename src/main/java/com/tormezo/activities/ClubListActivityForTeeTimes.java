/*
 * Lists clubs for a tee-time search in one region, always starting a ClubListTeeTimesTask for
 * regionId rather than reading a cache. onCreate shows the loading bar, starts the task, then adds
 * the paging footer. Pages arrive through appendClubs, which bumps pageNumber and either sets up
 * the adapter or appends to it. onScroll posts loadMoreTask a second after the list nears its end,
 * and an empty page ends paging. A tapped club is saved in ApiConfig.selectedShortClub and the
 * date and time screen is opened for it.
 */
package com.tormezo.activities;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.tormezo.R;
import com.tormezo.adapters.TeeTimeClubAdapter;
import com.tormezo.model.ShortClub;
import com.tormezo.utils.ApiConfig;
import com.tormezo.utils.GolfHelper;
import com.tormezo.widget.IndexableListView;

import java.util.ArrayList;
import java.util.List;

public class ClubListActivityForTeeTimes extends BaseSlidingMenuActivity
		implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

	private LinearLayout loadingBar;

	private TextView headerText;
	private IndexableListView clubListView;

	private List<ShortClub> clubs;
	Context context = this;
	int regionId;

	boolean loadingMore = false;
	boolean resumeLoad = false;
	private boolean canLoadMore = true;
	/**
	 * Set false by an empty page; the next onScroll then removes the footer instead of loading.
	 */
	private boolean hasMoreResults = true;

	private final int loadThreshold = 5;

	boolean resumed = false;

	private Handler handler;

	private Runnable loadMoreTask = new ClubListTeeTimesRunnable(this);
	private View loadingFooter;

	private TeeTimeClubAdapter teeTimeAdapter;
	/**
	 * Starts at 1 and grows by one on every appendClubs call, empty pages included.
	 */
	int pageNumber = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.clubs);

		new AQuery(this).hardwareAccelerated11();
		initViews();
		initFooter();
	}

	private void initViews() {

		clubs = new ArrayList<ShortClub>();

		headerText = (TextView) findViewById(R.id.tv_header);
		headerText.setText(R.string.searchteetime);

		loadingBar = (LinearLayout) findViewById(R.id.loadingBar);
		clubListView = (IndexableListView) findViewById(R.id.clublistlayout);
		clubListView.setFastScrollEnabled(true);
		clubListView.setOnItemClickListener(this);

		showLoading();

		regionId = getIntent().getIntExtra("regionId", 0);

		Toast.makeText(this, getString(R.string.regionclubs_loading),
				Toast.LENGTH_LONG).show();

		fetchClubs();
	}

	/**
	 * Creates the handler used by onScroll, onStart and onStop, and adds the footer with false so
	 * it cannot be selected.
	 */
	private synchronized void initFooter() {
		handler = new Handler();
		loadingFooter = LayoutInflater.from(context).inflate(
				R.layout.loading_view, null);
		clubListView.addFooterView(loadingFooter, null, false);
		clubListView.setOnScrollListener(this);
	}

	private void fetchClubs() {
		new ClubListTeeTimesTask(this).execute(regionId);
	}

	private void removeFooter() {
		canLoadMore = false;
		if (loadingFooter != null) {
			clubListView.removeFooterView(loadingFooter);
		}
	}

	/**
	 * Swaps the loading bar for the list; showLoading does the reverse.
	 */
	final void showList() {

		loadingBar.setVisibility(View.GONE);
		clubListView.setVisibility(View.VISIBLE);
	}

	private void showLoading() {
		loadingBar.setVisibility(View.VISIBLE);
		clubListView.setVisibility(View.GONE);
	}

	public void appendClubs(ArrayList<ShortClub> items) {

		pageNumber++;
		resumed = true;

		if (items.size() > 0) {

			// The first non-empty page creates the adapter and keeps items as clubs; later pages
			// go only to the adapter through addClubs.
			if (clubs.size() == 0) {
				teeTimeAdapter = new TeeTimeClubAdapter(context, items);
				clubListView.setAdapter(teeTimeAdapter);
				teeTimeAdapter.notifyDataSetChanged();
				clubs = items;
			} else {
				teeTimeAdapter.addClubs(items);
			}

		} else {
			// An empty page ends paging and moves the selection back near the end: with 40 clubs
			// it goes to item 35.
			removeFooter();
			hasMoreResults = false;

			int currentItemIndex = clubs.size();

			clubListView.setSelection(currentItemIndex - loadThreshold);
		}
	}

	@Override
	public void onBackPressed() {

		super.onBackPressed();
		if (handler != null) {
			handler.removeCallbacks(loadMoreTask);
		}
		// Records in resumeLoad whether a load was pending when back was pressed.
		resumeLoad = loadingMore;
		loadingMore = false;
	}

	@Override
	public void onStart() {
		super.onStart();

		if (resumeLoad) {
			resumeLoad = false;
			loadingMore = true;
			System.out.println("onStart 2");
			resumed = true;

			if (handler != null) {
				handler.postDelayed(loadMoreTask, 1000);
			}
		}
	}

	@Override
	public void onStop() {
		super.onStop();

		if (loadMoreTask != null && handler != null) {
			handler.removeCallbacks(loadMoreTask);
		}

		// Puts every paging flag back to its start value and sets resumeLoad, so onStart posts one
		// load after any stop.
		resumeLoad = true;
		loadingMore = false;
		resumed = false;
		canLoadMore = true;
		hasMoreResults = true;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// The footer sits right after the last club, so a position equal to clubs.size() is the
		// footer row and is ignored.
		if (clubs.size() != position) {

			ApiConfig.selectedShortClub = clubs.get(position);

			GolfHelper.openDateTime(context, clubs.get(position).getClubId(),
					regionId);

		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

		if (!loadingMore && canLoadMore) {

			if (!hasMoreResults) {
				removeFooter();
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
}
