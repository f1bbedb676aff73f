/*
 * Dismisses the swing finish dialog without cancelling it; wired to its tap-me button.
 */
package com.tormezo.activities;

import android.view.View;

class SwingFinishDismissListener implements android.view.View.OnClickListener {
final SwingFinishDialog dialog;
	
	SwingFinishDismissListener(SwingFinishDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}


}
