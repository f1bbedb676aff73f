/*
 * Shows the time picker and time field when the checkbox is ticked and hides them when it is
 * cleared.
 */
package com.tormezo.activities;

import android.view.View;
import android.widget.CompoundButton;

class DateTimeCheckedListener implements CompoundButton.OnCheckedChangeListener {

	final DateTimeActivity activity;

	DateTimeCheckedListener(DateTimeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton btn, boolean ischecked) {
		if (ischecked) {
			activity.timePicker.setVisibility(View.VISIBLE);
			activity.timeField.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE rather than GONE keeps their space in the layout, so the screen does not
			// shift when the box toggles.
			activity.timePicker.setVisibility(View.INVISIBLE);
			activity.timeField.setVisibility(View.INVISIBLE);
		}
	}
}
