/*
 * Click handler that asks the scorecard view to confirm deleting the shown scorecard, identified
 * by its encrypted id.
 */
package com.tormezo.activities;

import android.view.View;

class ScorecardActionClickListener implements View.OnClickListener {
    final ScorecardViewActivity activity;

    ScorecardActionClickListener(ScorecardViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.confirmDelete(activity.scorecard.getEncryptedId());
    }
}
