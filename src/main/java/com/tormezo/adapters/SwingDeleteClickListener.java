/*
 * Opens the swing delete dialog for one row and wires its cancel and dismiss listeners, which
 * together decide whether the swing at the captured position is removed.
 */
package com.tormezo.adapters;

import android.view.View;

import com.tormezo.activities.SwingDeleteDialog;

class SwingDeleteClickListener implements View.OnClickListener {
    final SwingListAdapter adapter;
    private final int position;

    SwingDeleteClickListener(SwingListAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
   		SwingDeleteDialog alert = new SwingDeleteDialog(adapter.context);
		alert.setCancelable(true);
		alert.show();
        // The listeners are attached after show(), and they still receive the dialog's later
        // cancel or dismiss.
        alert.setOnCancelListener(new SwingDeleteCancelListener(this));
        alert.setOnDismissListener(new SwingDeleteDismissListener(this, position));
    }
}
