/*
 * Dialog button handler for DealTabsActivity whose click takes no action, unlike
 * DealTabsConfirmListener's call to handleBack.
 */
package com.tormezo.activities;

import android.content.DialogInterface;

class DealTabsCancelListener implements DialogInterface.OnClickListener {

	final DealTabsActivity activity;

	DealTabsCancelListener(DealTabsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
