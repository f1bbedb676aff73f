/*
 * Acts when the wall delete confirmation closes. Unless a cancel has already cleared
 * awaitingDismiss, it shows a progress dialog and starts WallDeleteTask for the stored post id.
 */
package com.tormezo.adapters;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.tormezo.R;

class WallDeleteDismissListener implements DialogInterface.OnDismissListener {
    final WallPostAdapter adapter;
    private final String encryptedPostId;

    WallDeleteDismissListener(WallPostAdapter adapter, String encryptedPostId){
        this.adapter = adapter;
        this.encryptedPostId = encryptedPostId;
    }

    @Override
    public void onDismiss(DialogInterface arg0) {
        System.out.println("dismiss");
        if(adapter.awaitingDismiss) {
        	adapter.progressDialog = ProgressDialog.show( adapter.context, "", adapter.context.getString(R.string.general_loading),true);
         	new WallDeleteTask(adapter).execute(new String[]{encryptedPostId});
        } else {
       	  // After a cancel nothing is deleted, and the flag is set back to true for the next
       	  // confirmation.
       	  adapter.awaitingDismiss = true;
        }
    }
}
