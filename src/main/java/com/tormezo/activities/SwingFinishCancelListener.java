/*
 * Cancels the swing finish dialog, which also fires any cancel listener; wired to its close
 * button.
 */
package com.tormezo.activities;

import android.view.View;

class SwingFinishCancelListener implements android.view.View.OnClickListener {
final SwingFinishDialog dialog;
	
	SwingFinishCancelListener(SwingFinishDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.cancel();
	}


}
