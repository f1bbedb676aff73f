/*
 * Opens the image zoom screen for a wall post's image, using the image name and folder captured at
 * bind time; WallPostAdapter passes a null name when the post has no images.
 */
package com.tormezo.adapters;

import android.view.View;

import com.tormezo.utils.GolfHelper;

class WallImageClickListener implements View.OnClickListener {
    final WallPostAdapter adapter;
    private final String imageUrl;
    private final String folder;

    WallImageClickListener(WallPostAdapter adapter, String imageUrl, String folder){
        this.adapter = adapter;
        this.imageUrl = imageUrl;
        this.folder = folder;
    }

    @Override
    public void onClick(View v) {

        GolfHelper.openImageZoom(adapter.context, this.imageUrl, this.folder);

    }
}
