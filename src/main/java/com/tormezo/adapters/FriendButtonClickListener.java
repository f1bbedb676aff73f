/*
 * Starts the server task that matches the row's action code, which FriendListAdapter parses from
 * the friend's misc field. Code 1 starts RemoveFriendTask, 2 starts DeleteRecordTask and 5 starts
 * SendFriendRequestTask, each with the friend's encrypted id. Before each task it shows the row's
 * progress bar and disables the button; the two tasks shown here restore both when they finish.
 * Any other code does nothing.
 */
package com.tormezo.adapters;

import android.view.View;

import com.tormezo.model.FriendProfile;

class FriendButtonClickListener implements View.OnClickListener{

	final FriendListAdapter adapter;
	private final int action;
	private final RegionViewHolder holder;
	private final int position;
	private final FriendProfile friend;

	FriendButtonClickListener(FriendListAdapter adapter,int action,RegionViewHolder holder,int position,FriendProfile friend) {
		this.adapter = adapter;
		this.action = action;
		this.holder = holder;
		this.position = position;
		this.friend = friend;
	}
	
	@Override
	public void onClick(View view) {
		if (action == 1) {
			holder.progressBar.setVisibility(View.VISIBLE); 
			holder.actionButton.setEnabled(false);
			new RemoveFriendTask(adapter, holder.progressBar, holder.actionButton, position).execute(friend.getEncryptedId());
		} else if (action == 2) {
			holder.progressBar.setVisibility(View.VISIBLE);
			holder.actionButton.setEnabled(false);
			new DeleteRecordTask(adapter, holder.progressBar, holder.actionButton, position).execute(new String[] {friend.getEncryptedId()});
		} else if (action == 5) {
			holder.progressBar.setVisibility(View.VISIBLE);
			holder.actionButton.setEnabled(false);
			new SendFriendRequestTask(adapter, holder.progressBar, holder.actionButton, position).execute(friend.getEncryptedId()); 
		}
	}

	
}
