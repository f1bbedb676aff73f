/*
 * Shows an error alert whose title resource id and message newInstance stores in the fragment
 * arguments, so they survive when the system recreates the fragment. onCreateDialog reads them
 * back and builds a dialog with one OK button, whose click goes to ErrorDismissListener.
 */
package com.tormezo.booking;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.tormezo.R;

public class ErrorDialogFragment extends DialogFragment {

    public static ErrorDialogFragment newInstance(int title, String message) {

        ErrorDialogFragment frag = new ErrorDialogFragment();
        Bundle args = new Bundle();
        args.putInt("titleId", title);
        args.putString("message", message);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int title = getArguments().getInt("titleId");
        String message = getArguments().getString("message");
        return new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.OK, new ErrorDismissListener(this))
                .create();
    }
}
