/*
 * Cancels the tee time popup when its close button is clicked, which also fires any cancel
 * listener set on the dialog.
 */
package com.tormezo.activities;

import android.view.View;

class TeeTimePopupCloseListener implements View.OnClickListener {
	final TeeTimePopupDialog dialog;
	
	TeeTimePopupCloseListener(TeeTimePopupDialog teetimepopupdialog)
	{
		super();
		dialog = teetimepopupdialog;
	}
	
	public void onClick(View view)
	{
		dialog.cancel();
	}
}
