/*
 * Sets the golfer wall adapter's deleting flag to false on cancel, so the dismiss that follows
 * does not delete.
 */
package com.tormezo.adapters;

import android.content.DialogInterface;

class GolferDeleteCancelListener implements DialogInterface.OnCancelListener {

	final GolferWallAdapter adapter;

	GolferDeleteCancelListener(final GolferWallAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onCancel(final DialogInterface dialog) {
		adapter.deleting = false;
	}

}
