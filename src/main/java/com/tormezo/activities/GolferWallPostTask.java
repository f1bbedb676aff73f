/*
 * Uploads the post text, the image at imagePath and fid in the background. On success it sets one
 * of two ServerApi flags, toasts a confirmation, finishes the activity and deletes the photo file.
 */
package com.tormezo.activities;

import android.os.AsyncTask;
import android.widget.Toast;

import com.tormezo.R;
import com.tormezo.utils.ServerApi;

class GolferWallPostTask extends AsyncTask<Void, Void, Boolean> {

	final GolferWallPostActivity activity;

	GolferWallPostTask(GolferWallPostActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Boolean doInBackground(Void... nothing) {

		return ServerApi.uploadProfilePhoto(activity.context, activity.clubId, activity.wallEditText.getText().toString(), activity.imagePath,
				activity.fid);
	}

	@Override
	protected void onPostExecute(Boolean result) {

		if (activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
		// On failure only the dialog is dismissed, and the screen stays open with its input.
		if (result) {
			// A blank fid sets wallPostAdded; any other fid sets userWallPostAdded.
			if (activity.fid.trim().equals("")) {
				ServerApi.wallPostAdded = true;
			} else {
				ServerApi.userWallPostAdded = true;
			}
			Toast.makeText(activity.context, activity.getString(R.string.wall_post_msg), Toast.LENGTH_SHORT).show();
			activity.finish();
			activity.deletePhotoFile();
		}
	}
}
