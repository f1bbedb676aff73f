/*
 * Builds and shows an alert from a title resource and a message resource, with one OK button wired
 * to AlertCancelListener; DialogHelper posts it to the UI thread, where dialogs may be shown.
 */
package com.tormezo.activities;

import android.app.AlertDialog;
import android.content.Context;

import com.tormezo.R;

class AlertDialogRunnable implements Runnable {
    private final Context context;
    private final int titleId;
    private final int messageId;

    AlertDialogRunnable(final Context context, final int titleId, final int messageId) {
        this.context = context;
        this.titleId = titleId;
        this.messageId = messageId;
    }

    @Override
    public void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // With setCancelable(false), back or a touch outside does not close the alert, so the OK
        // button is the only way out.
        builder.setTitle(titleId)
                .setMessage(context.getString(messageId))
                .setCancelable(false)
                .setNegativeButton(context.getString(R.string.OK),
                        new AlertCancelListener(this));
        AlertDialog alert = builder.create();
        alert.show();
    }
}
