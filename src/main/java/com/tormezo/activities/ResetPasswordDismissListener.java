/*
 * Closes the dialog whose button was pressed, whichever button it was, leaving the reset-password
 * screen open.
 */
package com.tormezo.activities;

import android.content.DialogInterface;

class ResetPasswordDismissListener implements DialogInterface.OnClickListener {
    final ResetPasswordActivity activity;
    ResetPasswordDismissListener(ResetPasswordActivity activity) {
        super();
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
