/*
 * Carries out a scorecard delete when the confirmation dialog closes without a cancel. It marks
 * the scorecard deleted in the database by id. On success it shows a toast, removes the list
 * entry, redraws the list and notifies the change listener.
 */
package com.tormezo.adapters;

import android.content.DialogInterface;
import android.widget.Toast;

import com.tormezo.R;
import com.tormezo.utils.ApiConfig;

class ScorecardDeleteDismissListener implements DialogInterface.OnDismissListener {
    private final String encId;
    final ScorecardAdapter adapter;

    ScorecardDeleteDismissListener(ScorecardAdapter adapter, String encId) {
        this.adapter = adapter;
        this.encId = encId;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

        // The flag is false only after CancelDialogListener ran. The else branch resets it to true
        // for the next dialog.
        if (adapter.deleteConfirmed) {
            boolean status = adapter.scoreDatabase.markScorecardDeleted(encId);
            if (status) {
                Toast.makeText(
                        adapter.context,
                        adapter.context
                                .getText(R.string.scorecard_delete_msg),
                        Toast.LENGTH_LONG).show();
                if (ApiConfig.scorecards != null) {
                    // The entry is removed by the position saved at tap time, not by encId, so the
                    // list must not have shifted since the tap.
                    ApiConfig.scorecards.remove(adapter.selectedIndex);
                    adapter.listView.invalidate();
                    adapter.listView.invalidateViews();
                    adapter.notifyDataSetChanged();
                    if (adapter.changeListener != null) {
                        adapter.changeListener.onDataChanged();
                    }
                }
            }
        } else {
            adapter.deleteConfirmed = true;
        }

    }

}
