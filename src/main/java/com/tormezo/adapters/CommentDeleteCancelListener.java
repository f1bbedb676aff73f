/*
 * Clears the adapter's deleteActive flag when the delete dialog is cancelled, so the dismiss that
 * follows a cancel skips the delete.
 */
package com.tormezo.adapters;

import android.content.DialogInterface;

class CommentDeleteCancelListener implements DialogInterface.OnCancelListener {

	final WallCommentAdapter adapter;

	CommentDeleteCancelListener(WallCommentAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		adapter.deleteActive = false;

	}

}
