/*
 * Keeps DateDialog's selected date in step with its three wheels: a change on any wheel makes the
 * dialog recompute from all three.
 */
package com.tormezo.activities;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

class DateWheelListener implements OnWheelChangedListener {

	final DateDialog dialog;
	private final WheelView firstWheel;
	private final WheelView secondWheel;
	private final WheelView thirdWheel;
	
	DateWheelListener(DateDialog dialog, WheelView one, WheelView two, WheelView three) {
		this.dialog = dialog;
		this.firstWheel = one;
		this.secondWheel = two;
		this.thirdWheel = three;
	}

	@Override
	public void onChanged(final WheelView wheel, final int oldValue, final int newValue) {
		// The wheel that moved and its old and new values are ignored; all three wheels are passed
		// every time.
		dialog.updateSelectedDate(firstWheel, secondWheel, thirdWheel);
	}
}
