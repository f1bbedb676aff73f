/*
 * On cancel, clears finishDialogPending so the dismiss that follows neither loads the course nor
 * opens the map.
 */
package com.tormezo.fragments;

import android.content.DialogInterface;

class SwingCancelListener implements DialogInterface.OnCancelListener {
	final ScorecardSwingFragment fragment;

	SwingCancelListener(ScorecardSwingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		System.out.println("cancel");
		fragment.finishDialogPending = false;
	}
}
