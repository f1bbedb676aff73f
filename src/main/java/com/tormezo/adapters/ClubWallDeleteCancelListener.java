/*
 * Clears ClubWallAdapter.deleteConfirmed when the delete dialog is cancelled, so the dismiss
 * listener that runs next skips the delete.
 */
package com.tormezo.adapters;

import android.content.DialogInterface;

class ClubWallDeleteCancelListener implements DialogInterface.OnCancelListener {
	
	final ClubWallAdapter owner;
	
	ClubWallDeleteCancelListener(ClubWallAdapter owner){
		this.owner = owner;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		owner.deleteConfirmed=false;
	}

}
