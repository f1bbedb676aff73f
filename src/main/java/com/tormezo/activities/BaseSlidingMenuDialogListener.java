/*
 * Dialog button handler that keeps its BaseSlidingMenuActivity but takes no action on click,
 * whichever button is pressed.
 */
package com.tormezo.activities;

import android.content.DialogInterface;

class BaseSlidingMenuDialogListener implements DialogInterface.OnClickListener {

	final BaseSlidingMenuActivity activity;

	BaseSlidingMenuDialogListener(BaseSlidingMenuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
