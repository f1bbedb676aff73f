/*
 * Pushes the hour and minute wheels' current positions into the TimePicker whenever a wheel
 * changes, but skips this while a scroll is in progress.
 */
package com.tormezo.activities;

import android.widget.TimePicker;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

class TimePickerWheelListener implements OnWheelChangedListener {
    final TimePickerDialog dialog;
    private final WheelView hourWheel;
    private final WheelView minuteWheel;
    private final TimePicker timePicker;

    TimePickerWheelListener(TimePickerDialog timepickerdialog, TimePicker timepicker, WheelView wheelview, WheelView wheelview1)
    {
        super();
        dialog = timepickerdialog;
        timePicker = timepicker;
        hourWheel = wheelview;
        minuteWheel = wheelview1;
    }

    @Override
    public void onChanged(WheelView wheelview, int i, int j)
    {
        // minuteChanged is raised by TimeWheelScrollListener for the length of a scroll, so only
        // changes outside a scroll reach the picker here.
        if(!dialog.minuteChanged)
        {
            // Raised around the two setters so TimePickerChangeListener ignores the callbacks they
            // trigger, then lowered again.
            dialog.hourChanged = true;
            // A wheel's index is used as the value itself, so index 13 sets hour 13.
            timePicker.setCurrentHour(hourWheel.getCurrentItem());
            timePicker.setCurrentMinute(minuteWheel.getCurrentItem());
            dialog.hourChanged = false;
        }
    }
}
