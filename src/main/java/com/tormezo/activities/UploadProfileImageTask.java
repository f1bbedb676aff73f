/*
 * Uploads the image at the activity's imagePath in the background, then hides the image spinner
 * and re-enables the profile image. On success it reloads the profile image, shows a toast and
 * deletes the temporary file; on failure it shows nothing.
 */
package com.tormezo.activities;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.tormezo.R;
import com.tormezo.utils.ServerApi;

class UploadProfileImageTask extends AsyncTask {
    final ProfileEditActivity activity;
    UploadProfileImageTask(ProfileEditActivity activity) {
        super();
        this.activity = activity;
    }

    protected Boolean uploadImageInBackground(Void[] params) {
        return Boolean.valueOf(ServerApi.uploadGolferImage(activity.context, activity.imagePath));
    }

    protected void onImageUploaded(Boolean success) {
        activity.imageLoadingProgressBar.setVisibility(View.GONE);
        activity.profileImage.setEnabled(true);
        if(success.booleanValue()) {
            activity.loadProfileImage();
            Toast.makeText(activity.context, activity.getString(R.string.profileimageuploadmsg), Toast.LENGTH_SHORT).show();
            // The temporary image is deleted only after a successful upload, so a failed upload
            // leaves it at imagePath.
            activity.deleteTempImage();
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        return this.uploadImageInBackground(null);
    }

    @Override
    protected void onPostExecute(Object obj) {
        onImageUploaded(((Boolean) obj));
    }
}
