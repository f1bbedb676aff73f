/*
 * Scrolls the club list to the first of the last count clubs; 30 clubs with count 10 selects row
 * 20.
 */
package com.tormezo.activities;

class ClubListScrollRunnable implements Runnable {
	
	final ClubListPageTask task;
	private final int count;

	ClubListScrollRunnable(ClubListPageTask task, int count) {
		this.task = task;
		this.count = count;
	}

	public void run() {
		task.activity.clubListView.setSelection(task.activity.clubs.size() - count);
	}
}
