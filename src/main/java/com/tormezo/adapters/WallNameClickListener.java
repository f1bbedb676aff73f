/*
 * Opens the friend details screen for the author of a wall post, identified by the post's
 * encrypted creator id, with the boolean argument set to true.
 */
package com.tormezo.adapters;

import android.view.View;

import com.tormezo.model.WallPost;
import com.tormezo.utils.GolfHelper;

class WallNameClickListener implements View.OnClickListener {
    final WallPostAdapter adapter;
    private final WallPost post;

    WallNameClickListener(WallPostAdapter adapter, WallPost post){
        this.adapter = adapter;
        this.post = post;
    }

    @Override
    public void onClick(View v) {
        GolfHelper.openMyFriendDetails(adapter.context, true, post.getEncryptedCreatedUserId());
    }
}
