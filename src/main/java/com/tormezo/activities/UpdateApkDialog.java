/*
 * Asks whether to update the app through a title-less dialog built from updateapk_popup. The
 * update button starts a download through UpdateApkClickListener. The later button cancels the
 * dialog through UpdateLaterClickListener.
 */
package com.tormezo.activities;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;

import com.tormezo.R;

public class UpdateApkDialog extends Dialog
{
    private Button updateButton;
    private Button laterButton;
    /**
     * Kept so the update listener can start the download with the context the dialog was created
     * from.
     */
    Context context;

    public UpdateApkDialog(Context context)
    {
        super(context, R.style.GSDialogTheme);
        this.context = context;
    }
    
    public void onCreate(Bundle savedInstanceState)
    {
    	// Feature 1 is FEATURE_NO_TITLE and must come before setContentView.
    	requestWindowFeature(1);
        setContentView(R.layout.updateapk_popup);
        updateButton = (Button)findViewById(R.id.updateAPPBtn);
        laterButton = (Button)findViewById(R.id.laterUpdateBtn);
        updateButton.setOnClickListener(new UpdateApkClickListener(this));
        laterButton.setOnClickListener(new UpdateLaterClickListener(this));
    }
}
