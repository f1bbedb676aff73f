/*
 * Shows a one-button alert from any thread by posting AlertDialogRunnable to the UI thread;
 * context must be an Activity for the cast to succeed.
 */
package com.tormezo.activities;

import android.app.Activity;
import android.content.Context;

public class DialogHelper {
    public static void showAlert(final int titleId, final int messageId, final Context context) {
        Activity activity = (Activity) context;
        activity.runOnUiThread(new AlertDialogRunnable(context, titleId, messageId));
    }
}
