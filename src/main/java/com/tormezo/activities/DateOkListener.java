/*
 * Finishes DateDialog with RESULT_OK and its current selectedDate, which DateWheelListener keeps
 * updated as the wheels move.
 */
package com.tormezo.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class DateOkListener implements View.OnClickListener {
	
	final DateDialog dialog;

	DateOkListener(DateDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(final View v) {
		Intent result = new Intent();
		result.putExtra("selectedDate", dialog.selectedDate);
		// The selected date travels under the "selectedDate" extra.
		dialog.setResult(Activity.RESULT_OK, result);
		dialog.finish();
	}
}
