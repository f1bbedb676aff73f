/*
 * Closes the club search dialog; ClubSearchDialog wires it to its cancel button.
 */
package com.tormezo.activities;

import android.view.View;

class DismissClickListener implements android.view.View.OnClickListener {

	final ClubSearchDialog dialog;
	
	DismissClickListener(ClubSearchDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();		
	}

}
