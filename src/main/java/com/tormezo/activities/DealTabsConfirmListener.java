/*
 * Dialog button handler that hands the choice to DealTabsActivity.handleBack and ignores which
 * button index was pressed.
 */
package com.tormezo.activities;

import android.content.DialogInterface;

class DealTabsConfirmListener implements DialogInterface.OnClickListener {

	final DealTabsActivity activity;

	DealTabsConfirmListener(DealTabsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.handleBack();
	}
}
