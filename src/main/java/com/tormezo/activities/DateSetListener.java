/*
 * Copies the picked date into SearchTeeTimeActivity's year, month and day, then asks it to redraw
 * the date. The month comes as DatePicker gives it, counted from zero.
 */
package com.tormezo.activities;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class DateSetListener implements DatePickerDialog.OnDateSetListener {

	final SearchTeeTimeActivity activity;
	
	
	DateSetListener(SearchTeeTimeActivity activity2) {
		super();
		this.activity = activity2;
	}

	@Override
	public void onDateSet(DatePicker view, int yr, int mnt, int dy) {
		activity.year = yr;
		activity.month = mnt;
		activity.day = dy;
		activity.updateDateDisplay();
	}
}
