package com.tormezo.adapters;

import android.content.DialogInterface;

class DeleteCancelListener3 implements DialogInterface.OnCancelListener {
	
	final ClubWallAdapter owner;
	
	DeleteCancelListener3(ClubWallAdapter owner){
		this.owner = owner;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		// Cancelling clears the flag, so the dismiss that follows skips the delete.
		owner.deleteConfirmed=false;
	}

}
