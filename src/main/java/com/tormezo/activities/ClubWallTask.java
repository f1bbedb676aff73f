/*
 * Loads one page of WallPost items for the club wall by pageNumber and merges them into the static
 * ServerApi.clubPosts list used by the wall screen. ClubWallRunnable starts it after clearing
 * resumed. showWall sets resumed back, sets hasMore from the page size, shows or refreshes the
 * list and advances pageNumber, or shows the no-posts views on an empty first result.
 */
package com.tormezo.activities;

import android.os.AsyncTask;
import android.view.View;

import com.tormezo.model.WallPost;
import com.tormezo.utils.ServerApi;

import java.util.List;

class ClubWallTask extends AsyncTask<Void, Void, List<WallPost>> {
	
	final ClubWallActivity activity;

	ClubWallTask(ClubWallActivity activity) {
		this.activity = activity;
	}

	@Override
	protected List<WallPost> doInBackground(final Void... params) {
		return loadWall(params);
	}

	@Override
	protected void onPostExecute(final List<WallPost> result) {
		showWall(result);
	}

	private void showEmptyState() {
		activity.loadingBar.setVisibility(View.GONE);
		activity.wallListView.setVisibility(View.VISIBLE);
	}
	
	protected List<WallPost> loadWall(final Void... params) {
		return ServerApi.fetchReviewsPage(activity.clubId,
				activity.pageNumber);
	}

	protected void showWall(final List<WallPost> result) {
		// With resumeLoad set nothing is applied: resumed stays false and loadingMore keeps its
		// value.
		boolean clearResume = !activity.resumeLoad;
		if (clearResume) {			
			activity.resumed = true;
			showEmptyState();
			int size = result.size();
			if (size > 0) {
				// Five is the threshold, so a page of 5 or more posts sets hasMore and a page of 3
				// clears it.
				if (size >= 5) {
					activity.hasMore = true;			
				} else {
					activity.hasMore = false;
				}
				activity.canLoadMore = true;
				
				// Posts accumulate in the static ServerApi.clubPosts, which is created from the
				// first non-empty page and appended to afterwards.
				if (ServerApi.clubPosts != null) {				
					ServerApi.clubPosts.addAll(result);
				} else {
					ServerApi.clubPosts = result;
				}
				// The first page calls showWall instead of refreshing the adapter.
				if (activity.pageNumber == 1) {
					activity.showWall();
				} else {
					activity.wallAdapter.refresh();
				}			
				// Advanced only on a non-empty page, so an empty reply leaves the next request on
				// the same page.
				activity.pageNumber++;
			} else {
				activity.hasMore = false;
				// The no-posts text and image show only when clubPosts was never filled; otherwise
				// they are hidden.
				if (ServerApi.clubPosts == null) {
					activity.noWallText.setVisibility(View.VISIBLE);
					activity.noClubWallImage.setVisibility(View.VISIBLE);
				} else {
					activity.noWallText.setVisibility(View.GONE);
					activity.noClubWallImage.setVisibility(View.GONE);
				}				
			}
			activity.loadingMore = false;
		}		
	}
}
