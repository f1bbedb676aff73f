/*
 * Mirrors changes made on the TimePicker onto the hour and minute wheels and reformats the
 * dialog's time text. It does nothing while hourChanged shows that the change came from the wheels
 * themselves.
 */
package com.tormezo.activities;

import android.widget.TimePicker;

import kankan.wheel.widget.WheelView;

class TimePickerChangeListener implements android.widget.TimePicker.OnTimeChangedListener {
    final TimePickerDialog dialog;
    private final WheelView hourWheel;
    private final WheelView minuteWheel;

    TimePickerChangeListener(TimePickerDialog timepickerdialog, WheelView wheelview, WheelView wheelview1)
    {
        super();
        dialog = timepickerdialog;
        hourWheel = wheelview;
        minuteWheel = wheelview1;
    }

    public void onTimeChanged(TimePicker timepicker, int i, int j)
    {
        // Wheel listeners raise hourChanged while they push values into the picker, so this guard
        // stops the picker's callback from moving the wheels back in a loop.
        if(!dialog.hourChanged)
        {
            hourWheel.setCurrentItem(i, true);
            minuteWheel.setCurrentItem(j, true);
            System.out.println((new StringBuilder("hour = ")).append(i).toString());
            System.out.println((new StringBuilder("mins = ")).append(j).toString());
            // formatTime takes the minute first and the hour second, so 14:05 is passed as (5,
            // 14).
            dialog.formatTime(j, i);
        }
    }
}
