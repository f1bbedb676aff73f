/*
 * Receives wheel change events for the time picker dialog and does nothing with them; the stored
 * dialog reference is never read here.
 */
package com.tormezo.activities;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

class TimePickerNoOpListener implements OnWheelChangedListener {
    final TimePickerDialog dialog;

    TimePickerNoOpListener(TimePickerDialog timepickerdialog)
    {
        super();
        dialog = timepickerdialog;
    }

    @Override
    public void onChanged(WheelView wheelview, int i, int j)
    {
    }
}
