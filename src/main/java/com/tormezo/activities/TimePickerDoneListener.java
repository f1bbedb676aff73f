/*
 * Returns the dialog's current timeText to the caller as an OK result when the done button is
 * clicked, then closes the dialog.
 */
package com.tormezo.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class TimePickerDoneListener implements android.view.View.OnClickListener {
    final TimePickerDialog dialog;

    TimePickerDoneListener(TimePickerDialog timepickerdialog)
    {
        super();
        dialog = timepickerdialog;
    }

    public void onClick(View view)
    {
        Intent intent = new Intent();
        intent.putExtra("selectedTime", dialog.timeText);
        // The chosen time text goes back in the "selectedTime" extra.
        dialog.setResult(Activity.RESULT_OK, intent);
        dialog.finish();
    }
}
