/*
 * Undoes an earlier course choice on the UI thread: it empties the tee box input, hides the course
 * spinner and course layout, then clears and drops the shared course cache.
 */
package com.tormezo.activities;

import android.view.View;

import com.tormezo.utils.ServerApi;

class ClearSearchRunnable implements Runnable {
    final ClubNameFilter filter;

    ClearSearchRunnable(ClubNameFilter filter) {
        this.filter = filter;
    }

    @Override
    public void run() {
        filter.adapter.activity.teeboxInput.setText("");
        filter.adapter.activity.courseNameSpinner.setVisibility(View.GONE);
        filter.adapter.activity.courseLayout.setVisibility(View.GONE);
        if (ServerApi.courseCache != null) {
            ServerApi.courseCache.clear();
        }
        ServerApi.courseCache = null;
    }
}
