/*
 * On the ParentTouchCallback signal, stops the ClubActivity scroll view from intercepting touches,
 * so the signalling child keeps the gesture.
 */
package com.tormezo.activities;

import com.tormezo.utils.ParentTouchCallback;

class ClubInterceptListener implements ParentTouchCallback {
    final ClubActivity activity;
    ClubInterceptListener(ClubActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onDisallowIntercept() {
        this.activity.scrollView.requestDisallowInterceptTouchEvent(true);
    }
}
