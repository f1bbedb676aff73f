/*
 * Clears the friend wall adapter's deleting flag on cancel, so the dismiss that follows skips the
 * delete.
 */
package com.tormezo.adapters;

import android.content.DialogInterface;

class DeleteCancelListener implements DialogInterface.OnCancelListener {

	final FriendWallAdapter adapter;

	DeleteCancelListener(final FriendWallAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onCancel(final DialogInterface dialog) {
		adapter.deleting = false;
	}

}
