/*
 * Dismisses the swing delete dialog without cancelling it; wired to its delete button.
 */
package com.tormezo.activities;

import android.view.View;

class SwingDeleteDismissListener implements android.view.View.OnClickListener {
final SwingDeleteDialog dialog;
	
	SwingDeleteDismissListener(SwingDeleteDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}


}
