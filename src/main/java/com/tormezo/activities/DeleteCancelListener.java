/*
 * Cancelling the delete dialog clears the activity's deleted flag, so the dismiss listener then
 * skips deletion and sets the flag back.
 */
package com.tormezo.activities;

import android.content.DialogInterface;

class DeleteCancelListener implements DialogInterface.OnCancelListener {
    final ScorecardViewActivity activity;

    DeleteCancelListener(ScorecardViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.deleted = false;
    }
}
