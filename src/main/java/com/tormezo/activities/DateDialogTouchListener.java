/*
 * Opens the DateDialog activity for result when the date field is touched, first clearing any
 * error on a blank club-name field and disabling that field.
 */
package com.tormezo.activities;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

class DateDialogTouchListener implements View.OnTouchListener {
final    ScorecardCreateActivity activity;

    DateDialogTouchListener(ScorecardCreateActivity activity) {
        super();
        this.activity = activity;
    }

    public boolean onTouch(View view, MotionEvent event) {
        // The picker opens once per touch, on ACTION_DOWN. Returning true consumes every event on
        // this view.
        if(event.getAction() == MotionEvent.ACTION_DOWN) {
            if(this.activity.clubNameInput.getText().toString().trim().equals("")) {
                this.activity.clubNameInput.setError(null);
            }

            this.activity.clubNameInput.setEnabled(false);
            Intent i = new Intent(this.activity.context, DateDialog.class);
            // Request code 1 lets the activity's result handler tell this dialog's result apart
            // from the tee box popup's, which uses 2.
            this.activity.startActivityForResult(i, 1);
        }

        return true;
    }
}
