/*
 * Closes an error dialog when any of its buttons is clicked; the button index is ignored.
 */
package com.tormezo.booking;

import android.content.DialogInterface;

class ErrorDismissListener implements DialogInterface.OnClickListener {
	final ErrorDialogFragment fragment;
    ErrorDismissListener(ErrorDialogFragment fragment) {
        super();
        this.fragment = fragment;
    }
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		
	}

}
