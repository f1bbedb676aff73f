/*
 * Starts deleting one wall post. It records the row's position on the adapter, where
 * WallDeleteTask later reads it, then asks the adapter to confirm deletion of the post's encrypted
 * id.
 */
package com.tormezo.adapters;

import android.view.View;

import com.tormezo.model.WallPost;

class WallDeleteClickListener implements View.OnClickListener {
    final WallPostAdapter adapter;
    private final int position;
    private final WallPost post;
    
    WallDeleteClickListener(WallPostAdapter adapter, int position,WallPost post){
        this.adapter = adapter;
        this.position = position;
        this.post = post;
    }

    @Override
    public void onClick(View v) {

    	adapter.position = position;
	    adapter.confirmDelete(post.getEncryptedId());
    }
}
