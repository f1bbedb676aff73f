package com.tormezo.adapters;

import android.view.View;

import com.tormezo.model.Comment;

/**
 * Records the row before opening the dialog, so the task later removes the matching
 * ServerApi.comments entry.
 */
class CommentDeleteClickListener implements View.OnClickListener{
	
	final WallCommentAdapter adapter;
	private final int position;
	private final Comment comment;
	CommentDeleteClickListener(WallCommentAdapter adapter,int position,Comment comment){
		this.adapter = adapter;
		this.position = position;
		this.comment = comment;
	}
	@Override
	public void onClick(View v) {
		adapter.selectedPosition = position;
		// The content id goes in as id and the comment id as attachmentId.
		adapter.showDeleteDialog(comment
				.getEncryptedContentId(), comment
				.getEncryptedId());
		
	}
	
	

}
