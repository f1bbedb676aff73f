package com.tormezo.activities;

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
		// Result code -1 equals Activity.RESULT_OK; the selected date travels under the
		// "selectedDate" extra.
		dialog.setResult(-1, result);
		dialog.finish();
	}
}
