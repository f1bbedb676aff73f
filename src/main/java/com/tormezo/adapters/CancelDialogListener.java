/*
 * Clears the scorecard adapter's delete flag when the confirmation dialog is cancelled, so the
 * dismiss handler that runs next skips the delete.
 */
package com.tormezo.adapters;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnCancelListener {
    final ScorecardAdapter adapter;

    CancelDialogListener(ScorecardAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        adapter.deleteConfirmed = false;
    }

}
