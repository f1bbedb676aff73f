/*
 * Fetches one page of comments and merges it into the shared ServerApi.comments list. The first
 * page shows the list; later pages refresh the adapter and swap the loading header for the
 * load-more header. activity.page then advances. An empty page removes both headers and updates
 * the no-comment view.
 */
package com.tormezo.activities;

import android.os.AsyncTask;
import android.view.View;

import com.tormezo.model.Comment;
import com.tormezo.utils.ServerApi;

import java.util.Collections;
import java.util.List;

class GolferWallCommentLoadTask extends AsyncTask<String, Void, List<Comment>> {

	final GolferWallCommentActivity activity;

	GolferWallCommentLoadTask(GolferWallCommentActivity activity) {
		this.activity = activity;
	}

	/**
	 * Called before the result is examined, so the spinner gives way to the list and input even
	 * when nothing came back.
	 */
	private void showContent() {

		activity.progressBar.setVisibility(View.GONE);
		activity.listView.setVisibility(View.VISIBLE);
		activity.commentEditText.setVisibility(View.VISIBLE);
		activity.postButton.setVisibility(View.VISIBLE);
	}

	@Override
	protected List<Comment> doInBackground(String... params) {

		String encryptedContentId = params[0];
		return ServerApi.fetchPostsPage(activity.context, encryptedContentId, activity.page);
	}

	@Override
	protected void onPostExecute(List<Comment> itemList) {

		showContent();

		// itemList must not be null; an empty page ends paging.
		if (itemList.size() > 0) {
			activity.hasMore = true;

			// Reversing and inserting at index 0 puts the page ahead of what was loaded: page [a,
			// b] with existing [x] becomes [b, a, x].
			Collections.reverse(itemList);

			if (ServerApi.comments != null) {
				ServerApi.comments.addAll(0, itemList);
			} else {
				// The first non-empty page becomes the shared list itself.
				ServerApi.comments = itemList;
			}

			if (activity.page == 1) {
				activity.showComments();
			} else {
				activity.adapter.refresh();
				activity.listView.removeHeaderView(activity.loadingView);
				activity.listView.addHeaderView(activity.loadMoreFooter);
			}
			activity.page++;
		} else {
			activity.listView.removeHeaderView(activity.loadingView);
			activity.listView.removeHeaderView(activity.loadMoreFooter);

			activity.updateNoCommentVisibility();
		}
	}
}
