/*
 * Dialog button handler that calls HomeScreenTemp.exitApp, whichever button index it receives.
 */
package com.tormezo.activities;

import android.content.DialogInterface;

class HomeScreenDialogListener implements DialogInterface.OnClickListener {

	final HomeScreenTemp activity;

	HomeScreenDialogListener(HomeScreenTemp activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		activity.exitApp();
	}
}
