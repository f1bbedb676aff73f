/*
 * Opens the friend details screen for a wall post's author when the profile photo is tapped, using
 * the same call and arguments as the name link.
 */
package com.tormezo.adapters;

import android.view.View;

import com.tormezo.model.WallPost;
import com.tormezo.utils.GolfHelper;

class WallPhotoClickListener implements View.OnClickListener {
    final WallPostAdapter adapter;
    private final WallPost post;

    WallPhotoClickListener(WallPostAdapter adapter, WallPost post){
        this.adapter = adapter;
        this.post = post;
    }

    @Override
    public void onClick(View v) {
        GolfHelper.openMyFriendDetails(adapter.context, true, post.getEncryptedCreatedUserId());
    }
}
