/*
 * Closes the alert dialog when its only button is pressed; the AlertDialogRunnable passed in is
 * stored but the click handler does not read it.
 */
package com.tormezo.activities;

import android.content.DialogInterface;

class AlertCancelListener implements DialogInterface.OnClickListener {
    final AlertDialogRunnable holder;

    AlertCancelListener(AlertDialogRunnable alertDialogRunnable) {
        this.holder = alertDialogRunnable;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
