/*
 * Opens the TeeBoxPopup activity for result with request code 2 when the tee box field is touched,
 * passing the current tee box text and tee type code. As with the date field, it first clears any
 * error on a blank club name and disables the club-name field.
 */
package com.tormezo.activities;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

class TeeBoxTouchListener implements View.OnTouchListener {
final    ScorecardCreateActivity activity;
    TeeBoxTouchListener(ScorecardCreateActivity activity) {
        super();
        this.activity = activity;
    }

    public boolean onTouch(View view, MotionEvent event) {
        // The popup opens once per touch, on ACTION_DOWN. Every event is consumed.
        if(event.getAction() == MotionEvent.ACTION_DOWN) {
            if(this.activity.clubNameInput.getText().toString().trim().equals("")) {
                this.activity.clubNameInput.setError(null);
            }

            this.activity.clubNameInput.setEnabled(false);
            Intent i = new Intent(this.activity.context, TeeBoxPopup.class);
            i.putExtra("teebox_text", this.activity.teeboxInput.getText().toString());
            i.putExtra("teetypeCode", this.activity.teetypeCode);
            this.activity.startActivityForResult(i, 2);
        }

        return true;
    }
}
