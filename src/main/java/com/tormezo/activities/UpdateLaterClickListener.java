/*
 * Cancels the update dialog when the later button is clicked, starting no download and firing any
 * cancel listener.
 */
package com.tormezo.activities;

import android.view.View;

class UpdateLaterClickListener
    implements android.view.View.OnClickListener
{
    final UpdateApkDialog dialog;

    UpdateLaterClickListener(UpdateApkDialog updateapkdialog)
    {
        super();
        dialog = updateapkdialog;
    }

    public void onClick(View view)
    {
        dialog.cancel();
    }
}
