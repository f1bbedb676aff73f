/*
 * Scrolls a time wheel to whichever item the user taps, animating the move.
 */
package com.tormezo.activities;

import kankan.wheel.widget.OnWheelClickedListener;
import kankan.wheel.widget.WheelView;

class TimeWheelSelectListener implements OnWheelClickedListener {
    final TimePickerDialog dialog;

    TimeWheelSelectListener(TimePickerDialog timepickerdialog)
    {
        super();
        dialog = timepickerdialog;
    }

    @Override
    public void onItemClicked(WheelView wheelview, int i)
    {
        // Acts on the wheel passed in, so one instance can serve both the hour and minute wheels.
        wheelview.setCurrentItem(i, true);
    }
}
