/*
 * Runs after the friend wall delete dialog closes, and starts the delete only if no cancel cleared
 * the deleting flag first.
 */
package com.tormezo.adapters;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.tormezo.R;

class DeleteDismissListener implements DialogInterface.OnDismissListener {

	final FriendWallAdapter adapter;
	private final String postId;

	DeleteDismissListener(final FriendWallAdapter adapter, final String postId) {
		this.adapter = adapter;
		this.postId = postId;
	}

	@Override
	public void onDismiss(final DialogInterface dialog) {
		if (adapter.deleting) {
			// Stored on the adapter so DeleteWallPostTask can dismiss it when the reply arrives.
			adapter.progressDialog = ProgressDialog.show(adapter.context, "", adapter.context.getString(R.string.general_loading), true);
			new DeleteWallPostTask(adapter).execute(new String[]{postId});
		} else {
			// A cancelled dialog lands here, and the flag is reset to true for the next dialog.
			adapter.deleting = true;
		}
	}

}
