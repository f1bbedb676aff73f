/*
 * Copies each time picker change into the activity's time text field via DateUtil.
 */
package com.tormezo.activities;

import android.widget.TimePicker;

import com.tormezo.utils.DateUtil;

class DateTimeTimeChangeListener implements TimePicker.OnTimeChangedListener {

	final DateTimeActivity activity;

	DateTimeTimeChangeListener(DateTimeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTimeChanged(TimePicker timePicker, int hour, int minutes) {
		// hour arrives in the 0 to 23 range whatever the picker's display mode.
		activity.timeField.setText(DateUtil.formatHourMinute(hour, minutes));
	}
}
