/*
 * Mirrors each date picker change into the activity's date text field, formatted by DateUtil.
 */
package com.tormezo.activities;

import android.widget.DatePicker;

import com.tormezo.utils.DateUtil;

class DateTimeDateChangeListener implements DatePicker.OnDateChangedListener {

	final DateTimeActivity activity;

	DateTimeDateChangeListener(DateTimeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateChanged(DatePicker datePicker, int year, int month, int dayOfMonth) {
		// month is the picker's zero-based month, passed to formatDate unchanged.
		activity.dateField.setText(DateUtil.formatDate(year, month, dayOfMonth));
	}
}
