/*
 * Cancels the swing delete dialog, which also fires any cancel listener set on it; wired to its
 * close button.
 */
package com.tormezo.activities;

import android.view.View;

class SwingDeleteCancelListener implements android.view.View.OnClickListener {
final SwingDeleteDialog dialog;
	
	SwingDeleteCancelListener(SwingDeleteDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.cancel();
	}


}
