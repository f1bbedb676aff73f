/*
 * Dialog button handler for HomeScreenTemp that takes no action, unlike HomeScreenDialogListener's
 * exit.
 */
package com.tormezo.activities;

import android.content.DialogInterface;

class HomeScreenIgnoreListener implements DialogInterface.OnClickListener {

	final HomeScreenTemp activity;

	HomeScreenIgnoreListener(HomeScreenTemp activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
