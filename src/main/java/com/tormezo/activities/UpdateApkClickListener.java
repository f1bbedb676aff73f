/*
 * Starts an ApkDownloadTask with the dialog's context when the update button is clicked, then
 * dismisses the update dialog.
 */
package com.tormezo.activities;

import android.view.View;

class UpdateApkClickListener implements android.view.View.OnClickListener
{
    final UpdateApkDialog dialog;

    UpdateApkClickListener(UpdateApkDialog updateapkdialog)
    {
        super();
        dialog = updateapkdialog;
    }

    public void onClick(View view)
    {
        (new ApkDownloadTask(dialog.context)).execute(new String[0]);
        // dismiss, unlike cancel, does not fire the dialog's cancel listener.
        dialog.dismiss();
    }
}
