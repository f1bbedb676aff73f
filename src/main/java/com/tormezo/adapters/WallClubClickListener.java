/*
 * Opens the club screen for a wall post's club by passing the post's encrypted club id to
 * GolfHelper.openClubActivity; WallPostAdapter attaches it only when that id is non-null.
 */
package com.tormezo.adapters;

import android.view.View;

import com.tormezo.model.WallPost;
import com.tormezo.utils.GolfHelper;

class WallClubClickListener implements View.OnClickListener {
    final WallPostAdapter adapter;
    private final WallPost post;

    WallClubClickListener(WallPostAdapter adapter, WallPost post){
        this.adapter = adapter;
        this.post = post;
    }

    @Override
    public void onClick(View v) {

        GolfHelper.openClubActivity(adapter.context, post.getEncryptedClubId());
    }
}
