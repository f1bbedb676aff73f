/*
 * Runs when the swing delete dialog closes and deletes the swing unless a cancel has already
 * cleared the adapter's flag. It relies on a cancelled dialog reporting onCancel before onDismiss.
 */
package com.tormezo.adapters;

import android.content.DialogInterface;

import com.tormezo.model.ScorecardDatabase;

class SwingDeleteDismissListener implements DialogInterface.OnDismissListener {
    final SwingDeleteClickListener clickListener;
    private final int position;

    SwingDeleteDismissListener(SwingDeleteClickListener clickListener, int position){
        this.clickListener = clickListener;
        this.position = position;
    }

    @Override
    public void onDismiss(DialogInterface arg0) {
        System.out.println("dismiss");
        // A false flag means this close was a cancel, so nothing is deleted and the flag is reset
        // to true for the next dialog.
        if (clickListener.adapter.deleteConfirmed) {
	        // The swing is found by its shot number; after the database delete, addDeletedSwing
	        // records it and reload notifies the change listener.
	        int shotNumber = clickListener.adapter.swings.get(position).getShotNumber();
	        ScorecardDatabase scd = ScorecardDatabase.getInstance(clickListener.adapter.context);
	        scd.deleteSwing(clickListener.adapter.playerKey, clickListener.adapter.roundId, shotNumber);
	        scd.addDeletedSwing(clickListener.adapter.playerKey);
	        clickListener.adapter.reload();
        } else {
        	clickListener.adapter.deleteConfirmed = true;
        }
    }
}
