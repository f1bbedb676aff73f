/*
 * Loads one page of club posts in the background through ServerApi.fetchCourseGalleryPage, keyed
 * by clubId and pageIndex, and merges it into ClubActivity.news. showNews appends the page,
 * rebuilds a NewsListAdapter that also gets the activity's scroll view, and resets the footers. It
 * advances pageIndex after a non-empty page; an empty first page shows a one-line message instead.
 */
package com.tormezo.activities;

import android.os.AsyncTask;
import android.widget.ArrayAdapter;

import com.tormezo.R;
import com.tormezo.adapters.NewsListAdapter;
import com.tormezo.model.LayoutUtils;
import com.tormezo.model.Post;
import com.tormezo.utils.ServerApi;

import java.util.List;

class ClubNewsTask extends AsyncTask<Void, Void, List<Post>> {
	
	final ClubActivity activity;
	
	ClubNewsTask(ClubActivity activity) {
		this.activity = activity;
	}

	@Override
	protected List<Post> doInBackground(Void... nothing) {
		return loadNews(nothing);
	}

	@Override
	protected void onPostExecute(List<Post> result) {
		showNews(result);
	}
	
	protected List<Post> loadNews(Void... nothing) {
		return ServerApi.fetchCourseGalleryPage(activity.clubId, activity.context, activity.pageIndex);
	}
	
	protected void showNews(List<Post> result) {
		if(activity.progressDialog.isShowing() == true){
			activity.progressDialog.dismiss();
		}
		// Set before the result is looked at, so every completed load leaves it true.
		activity.newsHasMore = true;
	
		// The first non-null result becomes the backing list itself; later pages are appended, and
		// null pages are skipped.
		if (activity.news == null) {
				activity.news = result;			
		} else {
				if (result != null) {
					activity.news.addAll(result);
				}
		}
		
		if (result != null) {			
			if (result.size() > 0) {						
				// Removing the button before adding it keeps one load-more footer across repeated
				// pages.
				activity.newsListView.removeFooterView(activity.newsLoadMoreButton);
				activity.newsListView.addFooterView(activity.newsLoadMoreButton, null, true);						
				NewsListAdapter newsAdapter = new NewsListAdapter(activity.context, R.layout.newslist, 
						activity.news, activity.newsListView, activity.scrollView);
				activity.newsListView.setAdapter(newsAdapter);
				newsAdapter.notifyDataSetChanged();
				// Page 1 keeps the loading bar and halves the measured list height (600 becomes
				// 300); later pages remove the loading bar.
				if (activity.pageIndex != 1) {
					activity.newsListView.removeFooterView(activity.loadingBar);
				}	else {
					int height = LayoutUtils.measureListHeight(activity.newsListView);
	            	LayoutUtils.setListHeight(activity.context, activity.newsListView, height/2);
				}
				
				// Advanced only for a non-empty page, so an empty reply requests the same index
				// again.
				activity.pageIndex++;
				activity.newsListView.setEnabled(true);
				
			} else {
				// An empty first page shows the message in a single-row adapter with no dividers,
				// and disables the list.
				if (activity.pageIndex == 1) {
					ArrayAdapter<String> newsEmptymsg = new ArrayAdapter<String>(activity.context,
					           android.R.layout.simple_list_item_1, new String[] { 
							activity.getString(R.string.news_club_emptymsg)});
					activity.newsListView.setAdapter(newsEmptymsg);
					activity.newsListView.setDivider(null);
					activity.newsListView.setDividerHeight(0);
					activity.newsListView.setEnabled(false);
					LayoutUtils.setWrapListLayout(activity.context, activity.newsListView);
				} else {
					// An empty later page removes both footers.
					activity.newsListView.removeFooterView(activity.newsLoadMoreButton);
		            activity.newsListView.removeFooterView(activity.loadingBar);
				}	
			}
			// Skipped for a null result.
			activity.refreshScroll();
		}
	}	
}
