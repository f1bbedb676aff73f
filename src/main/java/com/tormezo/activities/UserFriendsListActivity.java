/*
 * Shows one friend's list of friends and pages it in as the user scrolls. onCreate starts
 * UserFriendsLoadTask for the first page, and later pages come from UserFriendsLoadRunnable,
 * posted with a one-second delay by onScroll or by onStart after a stop. Each fetched page reaches
 * showFriends, which builds the adapter on the first non-empty page, appends later ones and ends
 * paging on an empty page. Tapping a row opens MyFriendDetailsActivity with request code 5, and
 * its result rewrites that entry's misc value. onStop cancels any pending load and resets the
 * paging flags so onStart can resume.
 */
package com.tormezo.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tormezo.R;
import com.tormezo.adapters.FriendListAdapter;
import com.tormezo.model.FriendProfile;
import com.tormezo.widget.IndexableListView;

import java.util.ArrayList;

public class UserFriendsListActivity extends BaseSlidingMenuActivity implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

	private LinearLayout loadingBar;
	private IndexableListView friendsList;
	FriendListAdapter friendsAdapter;
	boolean isLoading = false;
	boolean wasStopped = false;
	private boolean hasMorePages = true;
	private boolean hasMoreItems = true;
	/**
	 * Paging starts once the last visible row is within 5 rows of the end. The same distance is
	 * used to scroll back when an empty page ends the list.
	 */
	private final int scrollThreshold = 5;
	int pageNo = 1;

	boolean pageLoaded = false;

	private TextView headerText;

	/* Handler and runnable to load more items in the list */

	private Handler loadHandler;
	private Runnable loadRunnable;

	/* ArrayList to put with Intents when user clicks on item in the List */

	private ArrayList<FriendProfile> friends;

	/* Views for "Load More" footer view */

	private View footerView;

	String friendId;
	/**
	 * A field initialiser may use this, so context is the activity itself from construction on.
	 */
	Context context = this;

	public UserFriendsListActivity() {
		// The runnable exists from construction, but loadHandler is only created in setupFooter
		// during onCreate, so posting must wait until then.
		loadRunnable = new UserFriendsLoadRunnable(this);
	}

	final void showList() {
		loadingBar.setVisibility(View.GONE);
		friendsList.setVisibility(View.VISIBLE);
	}

	/*
	 * Removes the footer view and marks that there are no more items
	 * available to load.
	 */

	private void removeFooter() {
		this.hasMorePages = false;
		if (footerView != null) {
			friendsList.removeFooterView(footerView);
		}
	}

	private synchronized void setupFooter() {
		loadHandler = new Handler();
		footerView = LayoutInflater.from(context).inflate(R.layout.loading_view, null);
		// The footer is added in onCreate, before showFriends sets any adapter, because older
		// ListView versions refuse footers added after setAdapter. Passing false makes the loading
		// row unselectable.
		friendsList.addFooterView(footerView, null, false);
		friendsList.setOnScrollListener(this);
	}

	/*
	 * Shows a fetched page of friends; an empty page ends the paging.
	 */

	public void showFriends(ArrayList<FriendProfile> list) {
		System.out.println("List size is = " + list.size() + " , PageNo = " + pageNo);
		// The page number advances for every page received, empty or not: after the first page
		// arrives the next request is for page 2.
		pageNo = pageNo + 1;
		pageLoaded = true;
		if (list.size() > 0) {

			// Only the first non-empty page creates the adapter, and friends then points at that
			// page's list. Later pages go through addFriends instead of replacing the adapter.
			if (friends.size() == 0) {
				friendsAdapter = new FriendListAdapter(context, list);
				friendsList.setAdapter(friendsAdapter);

				friendsAdapter.notifyDataSetChanged();
				friends = list;
				System.out.println("myfrndListadater called");
			} else {
				System.out.println("myFrndList size before =" + friends.size());
				friendsAdapter.addFriends(list);
				System.out.println("myFrndList size after =" + friends.size());

			}
		} else {

			removeFooter();
			hasMoreItems = false;

			// For example, with 23 friends loaded the list jumps to row 18, five rows before the
			// end.
			int pos = friends.size();
			friendsList.setSelection(pos - scrollThreshold);
		}

		System.out.println("the size of myFrndList = " + friends.size());
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent i) {
		super.onActivityResult(requestCode, resultCode, i);
		System.out.println("this is called" + requestCode + " resultCode "
				+ resultCode);
		// Request code 5 matches the one used in onItemClick. The -1 defaults mean "extra absent",
		// and only a present status code updates the entry at indexNo.
		if (requestCode == 5 && resultCode == RESULT_OK) {

			int changeStatusCode = i.getIntExtra("changeStatusCode", -1);
			int indexNo = i.getIntExtra("indexNo", -1);
			System.out.println("changeStatusCode = " + changeStatusCode);
			System.out.println("indexNo = " + indexNo);

			if (changeStatusCode != -1) {
				friends.get(indexNo).setMisc(Integer.toString(changeStatusCode));
				friendsAdapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.userfriendlistfrm);

		friendsList = (IndexableListView) findViewById(R.id.myfrndListView);
		friendsList.setFastScrollEnabled(true);
		loadingBar = (LinearLayout) findViewById(R.id.loadingBar);
		headerText = (TextView) findViewById(R.id.tv_header);
		friends = new ArrayList<FriendProfile>();
		setupFooter();
		friendsList.setOnItemClickListener(this);

		friendId = getIntent().getStringExtra("fid");
		
		headerText.setText(getIntent().getStringExtra("frndName"));

		UserFriendsLoadTask task = new UserFriendsLoadTask(this);
		task.execute(new String[0]);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

		System.out.println("postiojn = " + position);
		Intent i = new Intent(context, MyFriendDetailsActivity.class);
		// The row position is also sent as indexNo, so onActivityResult can find the same entry in
		// friends when the details screen returns.
		i.putExtra("myFrndObject", friends.get(position));
		i.putExtra("LoadDataByAPI", false);
		i.putExtra("indexNo", position);

		startActivityForResult(i, 5);
	}

	@Override
	public void onPause() {
		super.onPause();

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

		System.out.println("onScroll");
		System.out.println("mIsLoading = " + isLoading);
		System.out.println("mMoreDataAvailable = " + hasMorePages);
		// No second load is queued while one is pending or after paging has ended. For example,
		// with 40 rows, 30 as the first visible row and 6 visible, 35 <= 36 triggers a load after
		// one second.
		if (!isLoading && hasMorePages) {
			System.out.println("onScroll = 1");
			System.out.println("hasMoreItem = " + hasMoreItems);
			// hasMoreItems is cleared when an empty page arrives. removeFooter also clears
			// hasMorePages, so later scrolls stop at the outer check.
			if (!hasMoreItems) {
				System.out.println("onScroll = 2");
				removeFooter();
			} else if (totalItemCount - scrollThreshold <= firstVisibleItem
					+ visibleItemCount) {
				System.out.println("onScroll = 3");
				isLoading = true;
				loadHandler.postDelayed(loadRunnable, 1000);
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onStart() {

		super.onStart();
		System.out.println("onStart 1");
		// Only a restart after onStop reposts the load, because onStop removed any pending
		// runnable.
		if (wasStopped) {

			wasStopped = false;
			isLoading = true;

			System.out.println("onStart 2");
			pageLoaded = true;
			loadHandler.postDelayed(loadRunnable, 1000);

		}
	}

	@Override
	public void onStop() {
		super.onStop();
		System.out.println("onStopCalled");
		if (loadRunnable != null && loadHandler != null) {
			// Removing the queued runnable keeps a load from running while the activity is
			// stopped. The flags are then reset so that onStart and scrolling can queue loads
			// again.
			loadHandler.removeCallbacks(loadRunnable);
		}
		wasStopped = true;
		isLoading = false;
		pageLoaded = false;
		hasMorePages = true;
		hasMoreItems = true;
	}
}
