/*
 * Smoothly scrolls the hole scroll view horizontally to the offset that
 * LayoutUtils.getCenteredOffset gives for the stored position; the vertical offset stays 0.
 */
package com.tormezo.activities;

import com.tormezo.model.LayoutUtils;

class ScrollToHoleRunnable implements Runnable {
    private final int position;
    final ScorecardStepA activity;

    ScrollToHoleRunnable(ScorecardStepA activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        activity.holeScrollView.smoothScrollTo(
                LayoutUtils.getCenteredOffset(position, activity.holeLayout, activity.context), 0);
    }
}
