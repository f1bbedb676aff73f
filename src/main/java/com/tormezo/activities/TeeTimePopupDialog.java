/*
 * Shows the tee time popup as a title-less dialog in GSDialogTheme and wires its close button to
 * cancel the dialog.
 */
package com.tormezo.activities;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.ImageButton;

import com.tormezo.R;

public class TeeTimePopupDialog extends Dialog {
    private ImageButton closeButton;

    public TeeTimePopupDialog(Activity activity1)
    {
        super(activity1, R.style.GSDialogTheme);
    }

    public void onCreate(Bundle bundle)
    {
        // Feature 1 is Window.FEATURE_NO_TITLE, which has to be requested before setContentView.
        requestWindowFeature(1);
        setContentView(R.layout.teetime_popup);
        closeButton = (ImageButton)findViewById(R.id.closeBtn);
        closeButton.setOnClickListener(new TeeTimePopupCloseListener(this));
    }
}
