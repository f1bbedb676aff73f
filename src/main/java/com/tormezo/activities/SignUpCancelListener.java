/*
 * Closes the dialog it is attached to when pressed; the SignUpActivity it holds is not read.
 */
package com.tormezo.activities;

import android.content.DialogInterface;

class SignUpCancelListener implements DialogInterface.OnClickListener {

    final SignUpActivity activity;

    SignUpCancelListener(SignUpActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
