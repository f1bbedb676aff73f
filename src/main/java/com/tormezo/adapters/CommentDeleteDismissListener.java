/*
 * Runs when the delete dialog closes. If deleteActive is still set, it shows a progress dialog and
 * starts DeleteCommentTask with the two ids. After a cancel it only sets the flag back to true for
 * the next dialog.
 */
package com.tormezo.adapters;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.tormezo.R;

class CommentDeleteDismissListener implements DialogInterface.OnDismissListener {

	final WallCommentAdapter adapter;
	private final String id;
	private final String attachmentId;

	CommentDeleteDismissListener(WallCommentAdapter adapter,String id,String attachmentId) {
		this.adapter = adapter;
		this.id = id;
		this.attachmentId = attachmentId;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		if (adapter.deleteActive) {
			adapter.progressDialog = ProgressDialog.show(adapter.context, "",
					adapter.context.getString(R.string.general_loading), true);
			new DeleteCommentTask(adapter).execute(id, attachmentId);
		} else {
			adapter.deleteActive = true;
		}
	}

}
