/*
 * Clears awaitingDismiss when the delete confirmation is cancelled, so WallDeleteDismissListener,
 * which runs next, does not delete the post.
 */
package com.tormezo.adapters;

import android.content.DialogInterface;

class WallDeleteCancelListener implements DialogInterface.OnCancelListener {
    final WallPostAdapter adapter;

    WallDeleteCancelListener(WallPostAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    	System.out.println("cancel");
    	adapter.awaitingDismiss = false;
    }
}
