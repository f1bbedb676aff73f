/*
 * Clears the adapter's deleteConfirmed flag when the delete dialog is cancelled, so the dismiss
 * that follows skips the deletion.
 */
package com.tormezo.adapters;

import android.content.DialogInterface;

class SwingDeleteCancelListener implements DialogInterface.OnCancelListener {
    final SwingDeleteClickListener clickListener;

    SwingDeleteCancelListener(SwingDeleteClickListener clickListener){
        this.clickListener = clickListener;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
           clickListener.adapter.deleteConfirmed = false;

    }
}
