package com.tormezo.activities;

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
        // -1 is Activity.RESULT_OK. The chosen time text goes back in the "selectedTime" extra.
        dialog.setResult(-1, intent);
        dialog.finish();
    }
}
