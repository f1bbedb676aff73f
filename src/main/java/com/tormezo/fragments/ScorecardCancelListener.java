/*
 * On cancel, clears the scorecard fragment's enabled flag, so the dismiss that follows skips its
 * work.
 */
package com.tormezo.fragments;

import android.content.DialogInterface;

class ScorecardCancelListener implements DialogInterface.OnCancelListener {
	final ScorecardFragment fragment;

	ScorecardCancelListener(ScorecardFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		fragment.enabled = false;
	}
}
