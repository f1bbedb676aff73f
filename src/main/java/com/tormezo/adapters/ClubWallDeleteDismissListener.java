/*
 * Runs after the delete dialog closes. If deleteConfirmed is still true, it shows a progress
 * dialog and starts DeleteClubWallPostTask for the stored post id; otherwise the dialog was
 * cancelled, and the flag is set back to true.
 */
package com.tormezo.adapters;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.tormezo.R;

class ClubWallDeleteDismissListener implements DialogInterface.OnDismissListener {
	
	final ClubWallAdapter owner;
	private final String deletedPostId;

	
	ClubWallDeleteDismissListener(ClubWallAdapter owner, String deletedPostId){
		this.owner = owner;
		this.deletedPostId = deletedPostId;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {

		if (owner.deleteConfirmed) {
		    	
			// Stored on the adapter because the task dismisses it in its result handler.
			owner.progressDialog=ProgressDialog.show(owner.context, "", owner.context.getString(R.string.general_loading), true);

    	    new DeleteClubWallPostTask(owner).execute(new String[]{deletedPostId});
    	   
		   }
		else{
			owner.deleteConfirmed=true;
		}
		
	}

}
