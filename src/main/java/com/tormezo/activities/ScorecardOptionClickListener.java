/*
 * Click handler that opens editing for the scorecard currently shown in the view activity, through
 * the shared golf helper.
 */
package com.tormezo.activities;

import android.view.View;

import com.tormezo.utils.GolfHelper;

class ScorecardOptionClickListener implements View.OnClickListener {
    final ScorecardViewActivity activity;

    ScorecardOptionClickListener(ScorecardViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        GolfHelper.editScorecard(activity.scorecard, activity.context);
    }
}
