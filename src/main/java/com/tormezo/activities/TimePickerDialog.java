/*
 * Time picker popup with an hour wheel (0 to 23), a cyclic two-digit minute wheel (0 to 59) and a
 * 24-hour TimePicker, kept in step by shared listeners. All three start at the current time, and
 * timeText holds the 12-hour label built by formatTime. The change, scroll, click, time-changed
 * and done listeners all receive this activity.
 */
package com.tormezo.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TimePicker;

import com.tormezo.R;

import java.util.Calendar;

import kankan.wheel.widget.WheelView;

/**
 * The activity for time picker dialog
 * 
 */
public class TimePickerDialog extends Activity {

	private Button closeButton;
	String timeText;
	boolean hourChanged = false;
	boolean minuteChanged = false;

	private void attachWheelListener(WheelView wheel, String listenerId) {
		wheel.addChangingListener(new TimePickerNoOpListener(this));
	}

	/**
	 * Builds a 12-hour label with minutes padded to two digits and the hour unpadded: 0:05 gives
	 * 12:05 AM, 12:00 gives 12:00 PM, 15:30 gives 3:30 PM and 9:07 gives 9:07 AM. A negative hour
	 * matches no branch, so timeText keeps its previous value.
	 */
	protected void formatTime(int min, int hour) {
		String minTemp = String.valueOf(min);
		if (min < 10)
			minTemp = "0" + minTemp;
		if (hour > 12) {
			timeText = String.valueOf(hour - 12) + ":" + minTemp + " PM";
		} else if (hour == 12) {
			timeText = "12" + ":" + minTemp + " PM";
		} else if (hour == 0) {
			timeText = "12" + ":" + minTemp + " AM";
		} else if (hour < 12) {
			timeText = String.valueOf(hour) + ":" + minTemp + " AM";
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.time_layout);
		// wheel
		WheelView hours = (WheelView) findViewById(R.id.hour);
		hours.setViewAdapter(new kankan.wheel.widget.adapters.NumericWheelAdapter(this, 0, 23));
		WheelView mins = (WheelView) findViewById(R.id.mins);
		mins.setViewAdapter(new kankan.wheel.widget.adapters.NumericWheelAdapter(this, 0, 59, "%02d"));
		mins.setCyclic(true);
		// picker
		TimePicker timePicker = (TimePicker) findViewById(R.id.time);
		timePicker.setIs24HourView(true);
		// set current time
		Calendar calendar = Calendar.getInstance();
		int curHours = calendar.get(Calendar.HOUR_OF_DAY);
		int curMinutes = calendar.get(Calendar.MINUTE);
		hours.setCurrentItem(curHours);
		mins.setCurrentItem(curMinutes);
		timePicker.setCurrentHour(curHours);
		timePicker.setCurrentMinute(curMinutes);
		// Minutes come first in formatTime's argument order.
		formatTime(curMinutes, curHours);
		attachWheelListener(mins, "min");
		attachWheelListener(hours, "hour");
		TimePickerWheelListener wheelListener = new TimePickerWheelListener(this, timePicker, hours, mins);
		hours.addChangingListener(wheelListener);
		mins.addChangingListener(wheelListener);
		TimeWheelSelectListener selectListener = new TimeWheelSelectListener(this);
		hours.addClickingListener(selectListener);
		mins.addClickingListener(selectListener);
		TimeWheelScrollListener scrollListener = new TimeWheelScrollListener(this, timePicker, hours, mins);
		hours.addScrollingListener(scrollListener);
		mins.addScrollingListener(scrollListener);
		timePicker.setOnTimeChangedListener(new TimePickerChangeListener(this, hours, mins));
		closeButton = (Button) findViewById(R.id.closeDialogBtn);
		closeButton.setOnClickListener(new TimePickerDoneListener(this));
	}
}
