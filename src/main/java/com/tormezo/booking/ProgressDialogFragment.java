/*
 * Progress dialog wrapped in a DialogFragment so the fragment manager can show and dismiss it. The
 * message resource id travels in the arguments bundle, which the framework keeps when it
 * re-creates the fragment, and onCreateDialog reads it back.
 */
package com.tormezo.booking;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

public class ProgressDialogFragment extends DialogFragment {
    public static ProgressDialogFragment newInstance(int msgId) {
    	ProgressDialogFragment f = new ProgressDialogFragment();
        // Supply msgId input as an argument.
        Bundle args = new Bundle();
        args.putInt("msgId", msgId);
        f.setArguments(args);
        return f;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int msgId = getArguments().getInt("msgId");
        
        ProgressDialog progress = new ProgressDialog(getActivity());
        progress.setMessage(getActivity().getResources().getString(msgId));
        return progress;
    }
}
