/*
 * Fetches one wall page for pageIndex in the background and merges it into the shared
 * ServerApi.feedPosts list: a refresh replaces or keeps the list, and later pages append. It then
 * updates the activity's paging flags and builds or refreshes the wall adapter. Last, it advances
 * pageNo and sets wasRestarted so UserWallLoadRunnable can request the next page.
 */
package com.tormezo.activities;

import android.os.AsyncTask;
import android.view.View;

import com.tormezo.model.WallPost;
import com.tormezo.utils.ServerApi;

import java.util.List;

class UserWallPostsTask extends AsyncTask {
	final UserWallActivity activity;
	/**
	 * Fixed when the task is built; it can differ from activity.pageNo, which is read separately
	 * below.
	 */
	int pageIndex;

	public UserWallPostsTask(UserWallActivity userwallactivity, int pageno) {
		super();
		activity = userwallactivity;
		pageIndex = pageno;
	}

	private void showContent() {
		activity.loadingBar.setVisibility(View.GONE);
		activity.wallList.setVisibility(View.VISIBLE);
	}

	protected List<WallPost> fetchPosts(Void... avoid) {
		return ServerApi.fetchFriendWall(activity.context, pageIndex,
				activity.userId);
	}

	protected void onPostsLoaded(List<WallPost> list) {
		// A stopped activity gets nothing: no flags change and isLoading stays set.
		if (!activity.wasStopped) {
			showContent();
			int i = list.size();
			if (i > 0) {
				// On refresh, a missing cache or a changed first post id replaces the cached list and
				// restarts paging at page 1. The increment below then makes it 2. The list is redrawn
				// after 2000 ms.
				boolean samePage = false;
				if (activity.pendingRefresh) {
					activity.pendingRefresh = false;
					activity.hasMoreItems = true;
					activity.footerView.setVisibility(View.VISIBLE);
					if (ServerApi.feedPosts != null) {
						String s = ServerApi.feedPosts.get(0)
								.getEncryptedId();
						String s1 = list.get(0).getEncryptedId();
						// Only first post ids are compared; when they match, the cached list is
						// kept and the fetched page is dropped.
						if (!s.trim().equals(s1)) {
							activity.pageNo = 1;
							ServerApi.feedPosts.clear();
							ServerApi.feedPosts = list;
						} else {
							samePage = true;
						}
					} else {
						activity.pageNo = 1;
						ServerApi.feedPosts = list;
					}
					activity.wallList.postDelayed(
							new UserWallPostsRefreshRunnable(this), 2000L);
				} else if (ServerApi.feedPosts != null) {
					ServerApi.feedPosts.addAll(list);
				} else {
					ServerApi.feedPosts = list;
				}
				// A page of 5 or more posts suggests more may follow; 4 posts clears hasMoreItems.
				if (i >= 5)
					activity.hasMoreItems = true;
				else
					activity.hasMoreItems = false;
				activity.hasMorePages = true;
				// Page 1 gets a new adapter; later pages only refresh the existing one.
				if (activity.pageNo == 1)
					activity.initWallAdapter();
				else
					activity.wallAdapter.refresh();

				// A refresh with an unchanged first post leaves pageNo alone, so paging resumes
				// where it was.
				if (!samePage)
					activity.pageNo = 1 + activity.pageNo;
				activity.wasRestarted = true;
			} else {
				// An empty page only clears hasMoreItems; pageNo and wasRestarted stay as they
				// were.
				activity.hasMoreItems = false;
			}
			activity.isLoading = false;
			activity.updateEmptyViews();
		}
	}

	@Override
	protected Object doInBackground(Object... aobj) {
		return fetchPosts((Void[]) aobj);
	}

	@Override
	protected void onPostExecute(Object obj) {
		onPostsLoaded((List<WallPost>) obj);
	}
}
