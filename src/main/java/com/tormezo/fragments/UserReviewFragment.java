/*
 * Shows course reviews in a list that loads page by page. onCreateView fetches page 1 through
 * ReviewLoadTask unless ServerApi.isLoading is set. Scrolling near the end posts LoadMoreRunnable
 * on a one-second delay, and showReviews adds each result and advances pageNo. An empty page
 * removes the footer spinner and stops further loads. onStop cancels a posted load and sets
 * pendingResume; onStart then reposts it, or restarts from page 1 when ServerApi.isLoading was
 * set.
 */
package com.tormezo.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.tormezo.R;
import com.tormezo.activities.ReviewPopupDialog;
import com.tormezo.adapters.ReviewAdapter;
import com.tormezo.model.CourseReview;
import com.tormezo.utils.ServerApi;

import java.util.ArrayList;

public class UserReviewFragment extends Fragment implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

	private ListView listView;
	private LinearLayout loadingBar;
	private View footerView;
	private Handler handler;
	/**
	 * Next page to fetch; initLoading sets it to 1 and showReviews increments it after every
	 * result, including an empty one.
	 */
	int pageNo;
	/**
	 * loadingMore blocks onScroll from posting a second load. pendingResume, set by onStop, hides
	 * a result that arrives while stopped and makes onStart repost.
	 */
	boolean loadingMore = false, pendingResume = false;
	/**
	 * scrollLoadEnabled turns false once the footer is removed; moreAvailable turns false after an
	 * empty page.
	 */
	private boolean scrollLoadEnabled = true, moreAvailable = true;
	/**
	 * Rows from the end that trigger a load, and rows back from the end the list jumps to when
	 * loading ends.
	 */
	private final int pageSize = 5;
	/**
	 * Set true when a result is shown; LoadMoreRunnable requires it and clears it, so only one
	 * fetch runs at a time.
	 */
	boolean pageLoaded = false;
	private ArrayList<CourseReview> reviews;
	private ReviewAdapter reviewAdapter;

	public UserReviewFragment() {
	}

	private void loadReviews() {
		// Fetches without LoadMoreRunnable's guards, so it is used for the first page and for
		// restarts.
		new ReviewLoadTask(this).execute();
	}
	
	final void showList() {
		loadingBar.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);
	}
	
	private void removeFooter() {
		// Disables scroll loading even when there is no footer to remove.
		scrollLoadEnabled = false;
		if (footerView != null) {
			listView.removeFooterView(footerView);
		}
	}
	
	private synchronized void initLoading() {
		pageNo = 1;
		// The Handler is bound to the calling thread's looper, so this must run on the main thread
		// for the posted loads to touch views.
		handler = new Handler();
		footerView = LayoutInflater.from(getActivity()).inflate(R.layout.loading_view, null);
		// The footer is not selectable, so it takes no item clicks and list positions match
		// reviews.
		listView.addFooterView(footerView, null, false);
		listView.setOnScrollListener(this);
	}

	public void showReviews(ArrayList<CourseReview> addList) {
		System.out.println("List size is = " + addList.size() + " , PageNo = " + pageNo);
		pageNo++;
		pageLoaded = true;
		if (addList.size() > 0) {
			// The first non-empty page builds the adapter on addList itself, and reviews is
			// switched to that list; later pages go through the adapter.
			if (reviews.size() == 0) {
				reviewAdapter = new ReviewAdapter(getActivity(), R.layout.userreviewlist, addList);
				listView.setAdapter(reviewAdapter);
				reviewAdapter.notifyDataSetChanged();
				this.reviews = addList;
				System.out.println("myfrndListadater called");
			} else {
				System.out.println("myFrndList size before =" + reviews.size());
				reviewAdapter.addReviews(addList);
				System.out.println("myFrndList size after =" + reviews.size());
			}
		} else {
			removeFooter();
			moreAvailable = false;
			// Example: with 23 reviews the list jumps to row 18.
			int jumpTo = reviews.size() - pageSize;
			listView.setSelection(jumpTo);
		}
		System.out.println("the size of myFrndList = " + reviews.size());
	}

	/**
	 * One shared instance, so removeCallbacks can cancel exactly the posted load.
	 */
	private Runnable loadMoreTask = new LoadMoreRunnable(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.userreviewfrm, container, false);
		listView = (ListView) view.findViewById(R.id.userReviewListView);
		loadingBar = (LinearLayout) view.findViewById(R.id.loadingBar);
		reviews = new ArrayList<CourseReview>();
		listView.setOnItemClickListener(this);
		// When ServerApi.isLoading is set, onStart does the setup and first fetch instead.
		if(!ServerApi.isLoading) {
			initLoading();
			loadReviews();
		}
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View item, int position, long id) {
		System.out.println("clicked");
		// Position indexes reviews directly, because the non-selectable footer takes no clicks.
		CourseReview getReview = reviews.get(position);
		ReviewPopupDialog popupReview = new ReviewPopupDialog(getActivity(), getReview);
		popupReview.setCanceledOnTouchOutside(true);
		popupReview.show();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		System.out.println("myfriendFragment onResume Called");
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (!loadingMore && scrollLoadEnabled) {
			if (!moreAvailable) {
				removeFooter();
			} else if ((totalItemCount - pageSize <= firstVisibleItem + visibleItemCount)) {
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
		// The flag serves as a restart request and is cleared here. The posted load is cancelled,
		// the old footer removed, and a new footer and handler created. All state and the list are
		// then reset, and page 1 is fetched behind the loading bar.
		if(ServerApi.isLoading) {
			ServerApi.isLoading = false;
			System.out.println("myfriendFragment onStart Called");
			if (loadMoreTask != null && handler != null) {
				handler.removeCallbacks(loadMoreTask);
			}
			handler = null;
			removeFooter();
			initLoading();
			pageNo = 1;
			reviews.clear();
			if (reviewAdapter != null) {
				reviewAdapter.clear();
				reviewAdapter.notifyDataSetChanged();
			}
			loadingMore = false;
			pendingResume = false;
			scrollLoadEnabled = true;
			moreAvailable = true;
			pageLoaded = false;
			loadingBar.setVisibility(View.VISIBLE);
			loadReviews();
		}
		
		// Reposts the load that onStop interrupted. pageLoaded is set true so LoadMoreRunnable
		// passes its guard, and pageNo is unchanged because a hidden result never reached
		// showReviews.
		if (pendingResume) {
			pendingResume = false;
			loadingMore = true;
			System.out.println("onStart 2 of review");
			pageLoaded = true;
			handler.postDelayed(loadMoreTask, 1000);
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		// Cancels a load that is posted but has not yet run; a task already fetching keeps going
		// and is held back by pendingResume.
		if (loadMoreTask != null && handler != null) {
			handler.removeCallbacks(loadMoreTask);
		}
		// Only while pages remain does it mark pendingResume and reset the flags, so onStart can
		// resume loading.
		if (moreAvailable) {
			pendingResume = true;
			loadingMore = false;
			pageLoaded = false;
			scrollLoadEnabled = true;
			moreAvailable = true;
		}
	}

}
