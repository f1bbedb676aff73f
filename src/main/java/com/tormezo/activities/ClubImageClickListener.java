/*
 * Opens ImageZoomActivity when the club image is tapped, passing the image name and path captured
 * at construction as intent extras.
 */
package com.tormezo.activities;

import android.content.Intent;
import android.view.View;

class ClubImageClickListener implements View.OnClickListener {
    final ClubActivity activity;
    private final String imageName;
    private final String imagePath;

    ClubImageClickListener(ClubActivity clubactivity, String s, String s1)
    {
        super();
        activity = clubactivity;
        imageName = s;
        imagePath = s1;
    }

    public void onClick(View view)
    {
        // The intent is built from the activity's context field but started through the activity
        // itself.
        Intent intent = new Intent(activity.context, ImageZoomActivity.class);
        intent.putExtra("imageName", imageName);
        intent.putExtra("imagePath", imagePath);
        activity.startActivity(intent);
    }
}
