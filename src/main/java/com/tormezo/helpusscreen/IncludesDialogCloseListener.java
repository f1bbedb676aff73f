/*
 * Click handler for the includes dialog's close button; it cancels the dialog, which also runs any
 * cancel listener registered on it.
 */
package com.tormezo.helpusscreen;

import android.view.View;

/**
 * Listener for the close button
 *
 */
class IncludesDialogCloseListener implements View.OnClickListener {

	
	final IncludesDialog dialog;
	
	IncludesDialogCloseListener(IncludesDialog dialog) {
		this.dialog = dialog;
	}
	/**
	 * cancel dialog
	 */
	@Override
	public void onClick(View v) {
		dialog.cancel();
		
	}
	

}
