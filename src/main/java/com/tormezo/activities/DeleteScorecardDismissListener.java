package com.tormezo.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.tormezo.R;
import com.tormezo.utils.ApiConfig;

/**
 * Runs whenever the delete dialog closes, and deletes only while the deleted flag is still set.
 */
class DeleteScorecardDismissListener implements DialogInterface.OnDismissListener {
    final ScorecardViewActivity activity;
    private final String scorecardId;

    DeleteScorecardDismissListener(ScorecardViewActivity activity, String scorecardId) {
        super();
        this.activity = activity;
        this.scorecardId = scorecardId;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // are we deleting?
        if (activity.deleted) {
            // on yes, mark as deleted
            if (activity.dataStore.markScorecardDeleted(scorecardId)) {
                // show confirmation that scorecard is deleted
                Toast.makeText(activity.context, activity.context.getText(R.string.scorecard_delete_msg),
                        Toast.LENGTH_LONG).show();

                // position must be this scorecard's index in ApiConfig.scorecards. remove(int)
                // shifts later entries down: removing index 2 of 5 leaves 4 entries, and the old
                // index 3 becomes 2.
                if (ApiConfig.scorecards != null) {
                    // remove this scorecard from global list
                    ApiConfig.scorecards.remove(activity.position);

                    // start back up the top-level activity
                    Intent mapIntent = new Intent(activity.context, ScorecardsActivity.class);
                    activity.context.startActivity(mapIntent);
                    ((Activity) activity.context).finish();
                }
            }
        }

        // otherwise, set back to delete mode.
        else {
            // A dismiss without deleting restores the flag, so the next dialog deletes unless it
            // is cancelled again.
            activity.deleted = true;
        }
    }
}
