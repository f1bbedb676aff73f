/*
 * Tracks wheel scrolling for the time dialog. While a wheel scrolls, minuteChanged holds off
 * TimePickerWheelListener. When scrolling ends, both wheel positions are copied into the
 * TimePicker and the time text is reformatted.
 */
package com.tormezo.activities;

import android.widget.TimePicker;

import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;

class TimeWheelScrollListener implements OnWheelScrollListener {
    final TimePickerDialog dialog;
    private final WheelView hourWheel;
    private final WheelView minuteWheel;
    private final TimePicker timePicker;

    TimeWheelScrollListener(TimePickerDialog timepickerdialog, TimePicker timepicker, WheelView wheelview, WheelView wheelview1)
    {
        super();
        dialog = timepickerdialog;
        timePicker = timepicker;
        hourWheel = wheelview;
        minuteWheel = wheelview1;
    }

    @Override
    public void onScrollingStarted(WheelView wheelview)
    {
        dialog.minuteChanged = true;
    }

    @Override
    public void onScrollingFinished(WheelView wheelview)
    {
        // Cleared first so later wheel change events reach the picker again.
        dialog.minuteChanged = false;
        // Guards the setters as TimePickerWheelListener does, so the picker's change callback does
        // not feed back into the wheels.
        dialog.hourChanged = true;
        timePicker.setCurrentHour(hourWheel.getCurrentItem());
        timePicker.setCurrentMinute(minuteWheel.getCurrentItem());
        dialog.hourChanged = false;
        System.out.println((new StringBuilder("hour scrollListener = ")).append(hourWheel.getCurrentItem()).toString());
        System.out.println((new StringBuilder("mins scrollListener = ")).append(minuteWheel.getCurrentItem()).toString());
        // Runs after the guard is lowered, formatting the text once from the settled wheels, e.g.
        // hour 9 and minute 30 as formatTime(30, 9).
        dialog.formatTime(minuteWheel.getCurrentItem(), hourWheel.getCurrentItem());
    }
}
