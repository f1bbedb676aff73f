/*
 * Opens a wall post's comments through GolfHelper.openGolferWallComment. It passes the post's
 * encrypted id, its list position and a fixed set of boolean flags, of which only the last is
 * true.
 */
package com.tormezo.adapters;

import android.view.View;

import com.tormezo.model.WallPost;
import com.tormezo.utils.GolfHelper;

class WallCommentClickListener implements View.OnClickListener {
    final WallPostAdapter adapter;
    private final WallPost post;
    private final int position;
    
    WallCommentClickListener(WallPostAdapter adapter, WallPost post, int position){
        this.adapter = adapter;
        this.post = post;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
 	    GolfHelper.openGolferWallComment(adapter.context, post.getEncryptedId(), position, false, false, false, true);
    }
}
