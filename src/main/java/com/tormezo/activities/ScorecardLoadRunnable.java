/*
 * Starts LoadClubSuggestionsTask with the captured text only while the activity's initialLoad flag
 * is set. Clearing the flag first makes every later run do nothing.
 */
package com.tormezo.activities;

class ScorecardLoadRunnable implements Runnable {
    final ScorecardCreateActivity activity;
    private final String text;

    ScorecardLoadRunnable(ScorecardCreateActivity activity,String text) {
        this.activity = activity;
        this.text=text;
    }

    public void run() {
        if(activity.initialLoad) {
            activity.initialLoad = false;
            LoadClubSuggestionsTask task = new LoadClubSuggestionsTask( activity);
            task.execute(new String[] {this.text});
        }
    }
}
