/*
 * Loads one page of club events in the background and merges it into the owning ClubActivity's
 * list. doInBackground calls ServerApi.fetchClubPhotos with the activity's clubId, context and
 * selectedTab, and onPostExecute passes the list to showEvents on the UI thread. showEvents
 * appends the page to activity.events, rebuilds the adapter and footers, and increments
 * selectedTab, so the next run passes the following value. An empty first page shows a one-line
 * message instead.
 */
package com.tormezo.activities;

import android.os.AsyncTask;
import android.widget.ArrayAdapter;

import com.tormezo.R;
import com.tormezo.adapters.EventListAdapter;
import com.tormezo.model.Event;
import com.tormezo.model.LayoutUtils;
import com.tormezo.utils.ServerApi;

import java.util.List;

class ClubEventsTask extends AsyncTask<Void, Void, List<Event>> {
	
	final ClubActivity activity;

	ClubEventsTask(ClubActivity activity) {
		this.activity = activity;
	}

	@Override
	protected List<Event> doInBackground(Void... params) {
		return loadEvents(params);
	}

	@Override
	protected void onPostExecute(List<Event> result) {
		showEvents(result);
	}
	
	protected List<Event> loadEvents(Void... nothing) {
		return ServerApi.fetchClubPhotos(activity.clubId, activity.context, activity.selectedTab);
	}
	
	protected void showEvents(List<Event> result) {
		if(activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
		// Set before the result is checked, so the flag is true after every completed load.
		activity.eventsHasMore = true;
		// While events is still null the result list itself becomes the backing list; later pages
		// are appended into it, and a null page adds nothing.
		if (activity.events == null) {
			activity.events = result;
		} else if (result != null) {
			activity.events.addAll(result);
		}
			
		if (result != null) {
			if (result.size() > 0) {		
				// Removing the button before adding it keeps a single load-more footer when this
				// runs for each page.
				activity.eventListView.removeFooterView(activity.eventLoadMoreButton);
				activity.eventListView.addFooterView(activity.eventLoadMoreButton, null, true);
				EventListAdapter eventAdapter = new EventListAdapter(activity, 
						R.layout.eventslist, activity.events,  activity.eventListView);
				activity.eventListView.setAdapter(eventAdapter);
				eventAdapter.notifyDataSetChanged();
				// On page 1 the loading bar stays and the list is set to half its measured height
				// (a measured 800 becomes 400); on later pages the loading bar is removed.
				if (activity.selectedTab != 1) {
					activity.eventListView.removeFooterView(activity.loadingBar);
				} else {
					int height = LayoutUtils.measureListHeight(activity.eventListView);
	            	LayoutUtils.setListHeight(activity.context, activity.eventListView, height/2);
				}
				activity.eventListView.setEnabled(true);
				// Incremented only for a non-empty page, so an empty or null page leaves the
				// counter unchanged.
				activity.selectedTab++;
				
			} else {
				// For an empty first page a single-row adapter shows the message, dividers are
				// cleared and the list is disabled.
				if (activity.selectedTab == 1) {
					ArrayAdapter<String> eventEmptymsg = new ArrayAdapter<String>(activity.context,
				            android.R.layout.simple_list_item_1, new String[] { 
							activity.getString(R.string.event_club_emptymsg)});
				    activity.eventListView.setAdapter(eventEmptymsg);
				    activity.eventListView.setDivider(null);
				    activity.eventListView.setDividerHeight(0);
				    activity.eventListView.setEnabled(false);
				    LayoutUtils.setWrapListLayout(activity.context, activity.eventListView);
				} else {
					// For an empty later page both footers go, so the load-more button no longer
					// shows.
					activity.eventListView.removeFooterView(activity.eventLoadMoreButton);
					activity.eventListView.removeFooterView(activity.loadingBar);
				}				
			}	
			// A null result skips this block, so the scroll is not refreshed.
			activity.refreshScroll();
		}	
	}
}
