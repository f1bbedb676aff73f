/*
 * Shows a popup with no title bar that has a delete button and a close button, each of which only
 * closes the popup.
 */
package com.tormezo.activities;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;

import com.tormezo.R;

public class SwingDeleteDialog extends Dialog{

	private Button deleteButton;
	private ImageButton closeButton;
	public SwingDeleteDialog(Context context) {
		super(context, R.style.GSDialogTheme);
		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	
		// requestWindowFeature has to come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.swing_delete_popup);
		deleteButton=(Button)findViewById(R.id.deleteSwingbtn);
		closeButton=(ImageButton)findViewById(R.id.closeBtn);
		
		// Delete dismisses while close cancels, so only the close button fires a cancel listener.
		deleteButton.setOnClickListener(new SwingDeleteDismissListener(this));
		
		closeButton.setOnClickListener(new SwingDeleteCancelListener(this));
	}
}
